/*
 * Starts a background SOAP call for the user's intention positions, keyed by userID and userName,
 * with results delivered through the Handler.
 */
package com.meldenia.my_center;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询意向职位
 */
public final class UserProfileRequest
{
	public static final SoapTask fetchIntentionPosition(final String userId,
			final String userName, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userId));
			params.add(new SoapParam("userName", userName));
			task = new SoapTask(handler, params, SoapConfig.getIntentionPositionOperation,
					SoapConfig.getIntentionPositionOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			// Failures are logged under the shared tag and turned into a null return, which
			// callers must check for.
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
}
