/*
 * Routes taps on the search screen's three condition rows. Row 0 opens PayActivity, row 1 opens
 * AddressActivity and row 2 opens DateActivity, each for a result, with the matching PageType
 * ordinal as the request code. Taps at any other position do nothing, and each picked value comes
 * back through Search_2_1_1Activity.onActivityResult.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.activity.PageType;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final Search_2_1_1Activity activity;

	MenuItemClickListener(Search_2_1_1Activity search_2_1_1Activity) {
		this.activity = search_2_1_1Activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The positions follow the order in which onCreate adds the condition rows: salary, then
		// area, then date.
		switch (position) {
		// 月薪
		case 0:
			Intent payIntent = new Intent(
					activity,
					PayActivity.class);
			activity.startActivityForResult(payIntent,
					PageType.TYPE_PAY.ordinal());
			break;
		// 地区
		case 1:
			Intent addressIntent = new Intent(
					activity,
					AddressActivity.class);
			activity.startActivityForResult(addressIntent,
					PageType.TYPE_ADDRESS.ordinal());

			break;
		// 日期
		case 2:
			Intent dateIntent = new Intent(
					activity,
					DateActivity.class);
			activity.startActivityForResult(dateIntent,
					PageType.TYPE_DATE.ordinal());
			break;
		default:
			break;
		}
	}
}
