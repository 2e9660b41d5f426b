/*
 * Sends a password change to the server: the four values go into SOAP parameters, and a SoapTask
 * built from them runs on a new thread, with results delivered through the caller's Handler.
 */
package com.meldenia.my_center;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class ChangePasswordRequest
{	
	/**
	 * 修改密码
	 */
	public static final SoapTask changePassword(final String userId,
			final String userName, final String oldPassword,
			final String newPassword, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userId));
			params.add(new SoapParam("userName", userName));
			params.add(new SoapParam("oldPassword", oldPassword));
			params.add(new SoapParam("newPassword", newPassword));
			task = new SoapTask(handler, params, SoapConfig.changePasswordOperation,
					SoapConfig.changePasswordOperationName);
			// The task is returned already running. Any exception while building or starting it is
			// logged, and the caller gets null.
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
}
