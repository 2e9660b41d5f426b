/*
 * Delivers SoapTask results to its BaseActivity. It always closes the loading dialog first, then
 * turns msg.arg1 into an ErrorCode and passes the message to onResult.
 */
package com.meldenia.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldenia.dialog.ProgressController;

import java.util.Vector;

final class ResultHandler extends Handler {

	final BaseActivity activity;

	ResultHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);

		// 隐藏加载对话框
		if (activity.loadingDialog != null) {
			ProgressController progress = activity.loadingDialog;
			if (progress.dialog != null) {
				progress.dialog.dismiss();
				progress.dialog = null;
			}
			activity.loadingDialog = null;
		}

		try {
			ErrorCode error = ErrorCode.ERR_NONE;
			// arg1 holds an ordinal: for example, 2 becomes ERR_SOAPTIMEOUT through values()[2].
			// Zero or a negative value stays ERR_NONE.
			if (msg.arg1 > ErrorCode.ERR_NONE.ordinal()) {
				error = ErrorCode.values()[msg.arg1];
			}
			// 处理错误
			if (error != ErrorCode.ERR_NONE) {
				Log.e("LOG_E_JOBAPP", "soap\u9519\u8bef");
				activity.onResult(msg, error);
			} else {
				// On success, only element 1 of the reply Vector goes on as msg.obj. A cast or
				// index failure is logged, and onResult is skipped.
				Vector m = (Vector) msg.obj;
				msg.obj = m.get(1);
				activity.onResult(msg, error);
			}

		} catch (Exception e) {
			Log.e("LOG_E_JOBAPP", e.getMessage());
		}
	}
}
