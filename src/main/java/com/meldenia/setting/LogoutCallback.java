/*
 * Confirm callback that clears the login session and then closes the settings activity it holds.
 */
package com.meldenia.setting;

import com.meldenia.dialog.ConfirmCallback;
import com.meldenia.login.LoginSession;

final class LogoutCallback implements ConfirmCallback {

	final SettingActivity activity;

	LogoutCallback(final SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		LoginSession.reset();
		this.activity.finish();
	}
}
