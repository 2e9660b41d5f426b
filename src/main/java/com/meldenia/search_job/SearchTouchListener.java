/*
 * Makes the keyword input focusable in touch mode whenever the view this listener is attached to
 * is touched.
 */
package com.meldenia.search_job;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
      final Search_2_1_1Activity activity;

      SearchTouchListener(Search_2_1_1Activity activity) {
           super();
          this.activity = activity;
      }
      @Override
    public boolean onTouch(View v, MotionEvent event) {
            activity.keywordInput.setFocusableInTouchMode(true);
		// Returning false leaves the event unconsumed, so the view still handles the touch as
		// usual.
		return false;
	}
   }
