/*
 * Feeds a two-level list of provinces and their cities to an ExpandableListView, reading both
 * straight from the owning AddressActivity's provinces and cities lists. A group position indexes
 * provinces and also the matching inner list in cities, so the two lists must keep the same length
 * and order. Every row is a plain TextView built by createTextView, or a recycled one given new
 * text.
 */
package com.meldenia.search_job;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;

final class AddressAdapter extends BaseExpandableListAdapter {
	final AddressActivity activity;

	AddressAdapter(AddressActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a row with a fixed pixel height of 60, a left padding of 60 and black text; child
	 * rows are recoloured gray by the caller afterwards.
	 */
	private TextView createTextView(String text) {
		TextView textView = new TextView(
				activity);
		textView.setHeight(60);
		textView.setTextSize(20.0F);
		textView.setTextColor(activity.getResources()
				.getColor(R.color.Black));
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textView.setPadding(60, 0, 0, 0);
		textView.setText(text);
		return textView;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// cities holds one inner List per province, and childPosition indexes into that inner
		// list.
		return ((List) activity.cities.get(groupPosition))
				.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Every child and group reports id 0, which agrees with hasStableIds returning false.
		return 0L;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row only needs its colour and text reset; its height, padding and gravity
		// remain from when it was built.
		if (convertView != null) {
			TextView textView = (TextView) convertView;
			textView.setTextColor(activity.getResources().getColor(
					R.color.Gray));
			textView.setText((String) ((List) activity.cities.get(groupPosition))
					.get(childPosition));
			return textView;
		}
		convertView = createTextView((String) ((List) activity.cities.get(groupPosition))
				.get(childPosition));
		((TextView) convertView).setTextColor(activity.getResources().getColor(
				R.color.Gray));
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((List) activity.cities.get(groupPosition))
				.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return activity.provinces.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return activity.provinces.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0L;
	}

	/**
	 * 返回省份位置的View
	 */
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows keep the black colour that createTextView gives them.
		if (convertView != null) {
			TextView textView = (TextView) convertView;
			textView
					.setText((String) activity.provinces.get(groupPosition));
			return textView;
		}
		return createTextView((String) activity.provinces.get(groupPosition));
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
