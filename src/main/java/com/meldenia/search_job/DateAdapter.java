package com.meldenia.search_job;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

public final class DateAdapter extends BaseAdapter {
	final DateActivity activity;

	public DateAdapter(DateActivity paramDetail) {
		this.activity = paramDetail;
	}

	@Override
	public final int getCount() {
		// getItem returns the position, not the label, so listeners read dateOptions directly.
		return activity.dateOptions.size();
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is created on every call, and convertView is never reused.
		TextView localTextView = new TextView(
				activity);
		localTextView.getResources().getColor(R.color.Gray);
		localTextView.setHeight(60);
		localTextView.setTextSize(20.0F);
		localTextView.setPadding(10, 10, 0, 0);
		localTextView.setText((CharSequence) activity.dateOptions.get(position));
		return localTextView;
	}
}
