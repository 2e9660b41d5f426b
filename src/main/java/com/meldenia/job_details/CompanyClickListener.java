/*
 * Opens CompanyInfoActivity on any tap in the company list, whichever row was clicked, passing the
 * company name and id that onResult stored in the activity's jobInfo.
 */
package com.meldenia.job_details;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CompanyClickListener implements AdapterView.OnItemClickListener
{

	final SearchJobDetailsActivity activity;

	CompanyClickListener(SearchJobDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id)
	{
		Intent intent = new Intent(activity, CompanyInfoActivity.class);
		intent.putExtra("companyname", activity.jobInfo.companyName);
		intent.putExtra("companyid", activity.jobInfo.companyId);
		activity.startActivity(intent);
	}

}
