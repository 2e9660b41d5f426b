/*
 * Timer task that finishes the given activity when run, on the Timer's own background thread.
 */
package com.meldenia.new_message;

import java.util.TimerTask;

final class CloseTimerTask extends TimerTask {
	final NewMessageActivity activity;
	
	CloseTimerTask(NewMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}

}
