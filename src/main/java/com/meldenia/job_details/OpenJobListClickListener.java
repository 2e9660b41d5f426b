/*
 * Opens Search_3_1_1Activity for the company shown on CompanyInfoActivity, passing its name under
 * companyname and an array of four empty strings under SearchJobInfo.
 */
package com.meldenia.job_details;

import android.content.Intent;
import android.view.View;

import com.meldenia.job_info.Search_3_1_1Activity;

final class OpenJobListClickListener implements View.OnClickListener
{
	final CompanyInfoActivity activity;

	OpenJobListClickListener(CompanyInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, Search_3_1_1Activity.class);
		intent.putExtra("companyname", activity.companyName);
		String[] nullStrings = { "", "", "", "" };
		intent.putExtra("SearchJobInfo", nullStrings);

		activity.startActivity(intent);
	}
}
