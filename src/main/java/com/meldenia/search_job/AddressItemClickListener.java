/*
 * Handles a tap on a city row. It sends the tapped row's text back to the screen that opened
 * AddressActivity under the extra "addressselected", using the address page type's ordinal as the
 * result code, and then closes AddressActivity.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meldenia.activity.PageType;

final class AddressItemClickListener implements
		ExpandableListView.OnChildClickListener {
	final AddressActivity activity;

	AddressItemClickListener(AddressActivity activity) {
		this.activity = activity;
	}

	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Intent addressIntent = new Intent(
				activity,
				Search_2_1_1Activity.class);
		addressIntent
				.putExtra(
						"addressselected",
						((TextView) v).getText());
		activity.setResult(
				PageType.TYPE_ADDRESS.ordinal(),
				addressIntent);
		activity.finish();
		return true;
	}
}
