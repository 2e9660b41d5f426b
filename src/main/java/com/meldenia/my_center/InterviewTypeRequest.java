/*
 * Starts a background SOAP call that fetches a choice list for the given type, with results going
 * to the Handler.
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
 * 获取下拉框的值
 */
public final class InterviewTypeRequest
{
	public static final SoapTask fetchChooseList(final String type, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("tpye", type));
			task = new SoapTask(handler, params, SoapConfig.getStdChooseListOperation,
					SoapConfig.getStdChooseListOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			// Setup errors are only logged, and the caller receives null.
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
}
