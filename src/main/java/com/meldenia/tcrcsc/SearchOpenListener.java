/*
 * Touch listener that opens the search screen from the main activity when a touch on the search
 * field is released.
 */
package com.meldenia.tcrcsc;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.meldenia.search_job.Search_2_1_1Activity;

final class SearchOpenListener implements View.OnTouchListener {

	final MainActivity activity;

	SearchOpenListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			final Intent intent = new Intent(activity, Search_2_1_1Activity.class);
			activity.startActivity(intent);
		}
		// Returning true consumes every touch event, so the field's own touch handling never runs.
		return true;
	}
}
