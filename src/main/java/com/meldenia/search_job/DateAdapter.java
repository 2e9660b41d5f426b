/*
 * Renders DateActivity's dateOptions as a flat list with one TextView per option, each 60 pixels
 * high with 20sp text. The row order is the same as dateOptions, which DateItemClickListener
 * relies on.
 */
package com.meldenia.search_job;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

public final class DateAdapter extends BaseAdapter {
	final DateActivity activity;

	public DateAdapter(DateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.dateOptions.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position as an Integer rather than the option string; the click listener
		// reads dateOptions directly instead.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call builds a new TextView.
		TextView textView = new TextView(
				activity);
		textView.getResources().getColor(R.color.Gray);
		textView.setHeight(60);
		textView.setTextSize(20.0F);
		textView.setPadding(10, 10, 0, 0);
		textView.setText((CharSequence) activity.dateOptions.get(position));
		return textView;
	}
}
