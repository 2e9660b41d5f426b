/*
 * Confirm callback that asks the shared AppDatabase to reset user data, and shows a short toast on
 * the settings screen only when that reset returns true.
 */
package com.meldenia.setting;

import android.util.Log;
import android.widget.Toast;

import com.meldenia.dialog.ConfirmCallback;
import com.meldenia.storage.AppDatabase;

final class ClearDataCallback implements ConfirmCallback {

	final SettingActivity activity;

	ClearDataCallback(final SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		try {
			final AppDatabase helper = AppDatabase.getInstance();
			if (helper.resetUserData()) {
				Toast.makeText(this.activity, "清除数据成功", Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception exception) {
			// Exceptions are logged and printed here, not rethrown to the dialog.
			Log.e("LOG_E_TCRCSC", exception.getMessage());
			exception.printStackTrace();
		}
	}
}
