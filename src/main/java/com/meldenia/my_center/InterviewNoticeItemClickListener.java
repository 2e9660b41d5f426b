/*
 * Opens the notice details screen for a tapped row, passing that row's "id" value from the
 * activity's adapterData as the "id" extra.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class InterviewNoticeItemClickListener implements AdapterView.OnItemClickListener
{
	final InterviewNoticeActivity activity;
	
	InterviewNoticeItemClickListener(final InterviewNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> p, final View v, final int pos,
			final long id) {
		final Intent intent = new Intent(activity, InterviewNoticeDetailsActivity.class);
		// pos indexes adapterData directly, so that list must match the rows one-to-one.
		intent.putExtra("id", (String) ((Map<?, ?>) activity.adapterData.get(pos)).get("id"));
		activity.startActivity(intent);
	}
}
