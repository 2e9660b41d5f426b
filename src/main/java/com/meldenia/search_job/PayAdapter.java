package com.meldenia.search_job;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

public final class PayAdapter extends BaseAdapter {
	final PayActivity activity;

	public PayAdapter(PayActivity detail) {
		this.activity = detail;
	}

	@Override
	public final int getCount() {
		// getItem returns the position, not the label, so listeners read payOptions directly.
		return this.activity.payOptions.size();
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
		// A new view is created on every call. Rows here are 58px high, where date rows are 60px.
		TextView localTextView = new TextView(
				activity);
		localTextView.getResources().getColor(R.color.Gray);
		localTextView.setHeight(58);
		localTextView.setTextSize(20.0F);
		localTextView.setPadding(10, 10, 0, 0);
		localTextView.setText((CharSequence) this.activity.payOptions.get(position));
		return localTextView;
	}
}
