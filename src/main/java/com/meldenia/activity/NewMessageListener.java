/*
 * Callback that BaseActivity implements to react to new unread messages.
 */
package com.meldenia.activity;

public interface NewMessageListener {
	public void onNewMessage();
}
