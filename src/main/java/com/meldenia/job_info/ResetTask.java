/*
 * Timer task that clears the activity's loading flag so load-more clicks work again, then discards
 * the timer.
 */
package com.meldenia.job_info;

import java.util.TimerTask;

final class ResetTask extends TimerTask {
	
	final LoadMoreListener clickListener;

	ResetTask (LoadMoreListener click) {
		
		this.clickListener = click;
	}
	
	@Override
	public final void run() {
		
		clickListener.scrollListener.activity.loading = false;
		
		// ends the Timer's thread once this run returns
		clickListener.scrollListener.activity.loadTimer.cancel();
		clickListener.scrollListener.activity.loadTimer = null;
	}
}
