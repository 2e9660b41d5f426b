/*
 * Opens the job detail screen when a list row is tapped, passing that row's job ID as the JOBID
 * extra.
 */
package com.meldenia.job_info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.job_details.SearchJobDetailsActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final Search_3_1_1Activity activity;
	
	ItemClickListener(Search_3_1_1Activity ac) {
		
		this.activity = ac;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity, SearchJobDetailsActivity.class);
		
	    // The adapter's getItem returns the row's job ID, read with keys[4].
	    String value = activity.adapter.getItem(position).toString();
	     
	    intent.putExtra("JOBID", value);
		activity.startActivity(intent); 
	}
}
