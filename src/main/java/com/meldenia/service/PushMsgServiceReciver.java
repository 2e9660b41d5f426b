/*
 * Passes a received broadcast on to the current BaseActivity's onNewMessage, but only when
 * MessageStore has a positive count and an activity is set.
 */
package com.meldenia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldenia.activity.BaseActivity;
import com.meldenia.new_message.MessageStore;

public class PushMsgServiceReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {		
		if( MessageStore.count > 0 ) {		
			if (BaseActivity.current != null) {
				BaseActivity.current.onNewMessage();
			}
		}
	}
}
