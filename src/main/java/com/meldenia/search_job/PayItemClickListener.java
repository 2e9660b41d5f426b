/*
 * Returns the tapped salary option's label to the opener under the extra "payselected", with the
 * pay page type's ordinal as the result code, and then finishes PayActivity. The position indexes
 * payOptions directly, in the same row order that PayAdapter uses.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.activity.PageType;

final class PayItemClickListener implements AdapterView.OnItemClickListener {
	final PayActivity activity;

	PayItemClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent payIntent = new Intent(activity,
				Search_2_1_1Activity.class);
		payIntent.putExtra("payselected", ((String)activity.payOptions.get(position)));
		activity.setResult(PageType.TYPE_PAY.ordinal(), payIntent);
		activity.finish();
	}
}
