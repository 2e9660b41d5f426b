/*
 * Returns the tapped date option's label to the opener under the extra "dateselected", with the
 * date page type's ordinal as the result code, and then finishes DateActivity. The position
 * indexes dateOptions directly, in the same row order that DateAdapter uses.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.activity.PageType;

final class DateItemClickListener implements AdapterView.OnItemClickListener {
	final DateActivity activity;

	DateItemClickListener(DateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent dateIntent = new Intent(activity,
				Search_2_1_1Activity.class);
		dateIntent.putExtra("dateselected", (String) activity.dateOptions.get(position));
		activity.setResult(PageType.TYPE_DATE.ordinal(), dateIntent);
		activity.finish();
	}
}
