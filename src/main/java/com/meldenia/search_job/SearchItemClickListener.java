/*
 * Turns a tapped history row into search parameters and opens the results page with them, but only
 * while the activity reports that a network is available. The parameters are stored on the
 * activity and also passed as the SearchJobInfo extra.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.tcrcsc.R;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
     final Search_2_1_1Activity activity;
     SearchItemClickListener(Search_2_1_1Activity activity) {
         super();
          this.activity = activity;
     }
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
        if (activity.isNetworkAvailable()) {
            TextView textView_record = (TextView)view.findViewById(R.id.textView_record);
            String textView_record_text = textView_record.getText().toString();
            // The row text must hold four fields joined by '/', such as keyword/area/salary/date.
            // With fewer fields, the indexing below throws.
            String[] recordArr = textView_record_text.split("/");
            // Only an area label that equals this fixed text is converted to its code. Any other
            // area label is passed on unchanged.
            if (recordArr[1].equals("\u6240\u6709\u5730\u533a")) {
                recordArr[1] = AreaType.labelToCode(recordArr[1]);
            }
            // Salary and date labels are always converted to codes, whatever their text.
            activity.searchParams = new String[]{recordArr[0], recordArr[1], SalaryRange.labelToCode(recordArr[2]), DateRange.labelToCode(recordArr[3])};
            Intent i = new Intent(activity, Search_3_1_1Activity.class);
            i.putExtra("SearchJobInfo", activity.searchParams);
            activity.startActivity(i);
        }
	}
}
