/*
 * Handles taps on applied-position rows: a row whose position_valid value is "0" only gets a short
 * expired toast, and any other row opens SearchJobDetailsActivity with that row's JOBID as an
 * extra.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldenia.job_details.SearchJobDetailsActivity;

import java.util.Map;

final class ApplyPositionItemListener implements AdapterView.OnItemClickListener
{
    final ApplyPositionActivity activity;
    
    ApplyPositionItemListener(ApplyPositionActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,long id)
	{
		// Reads activity.dataList directly by the tapped position, using literal keys rather than
		// the adapter's key array.
		String state = (String)((Map)activity.dataList.get(position)).get("position_valid");
		if (state.equals("0")){
			Toast.makeText(activity, "此职位已过期", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, SearchJobDetailsActivity.class);
	        intent.putExtra("JOBID",
	        		(String)((Map)activity.dataList.get(position)).get("JOBID"));
	        
			activity.startActivity(intent);
		}
	}
}
