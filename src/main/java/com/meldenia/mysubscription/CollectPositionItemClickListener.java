/*
 * Opens SearchJobDetailsActivity for a tapped saved-job row, passing the job id as the JOBID
 * extra.
 */
package com.meldenia.mysubscription;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.job_details.SearchJobDetailsActivity;

final class CollectPositionItemClickListener implements AdapterView.OnItemClickListener {
	final CollectPositionActivity owner;

	CollectPositionItemClickListener(CollectPositionActivity activity) {
		owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id) {
		Intent intent = new Intent(owner, SearchJobDetailsActivity.class);

		// getItem already returns the job id string from key index 4 of the row map, so the
		// activity's adapter must be set before any tap.
		intent.putExtra("JOBID", owner.adapter.getItem(
				position).toString());
		owner.startActivity(intent);
	}

}
