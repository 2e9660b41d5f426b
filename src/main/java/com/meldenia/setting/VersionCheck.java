/*
 * Starts a background SOAP update-software request that sends a fixed version value, and returns
 * the started SoapTask, or null if setup throws.
 */
package com.meldenia.setting;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

public final class VersionCheck {
	public static SoapTask checkVersion(Handler handler) {
		SoapTask task = null;
		try {
			// String.valueOf(1.1) sends the text 1.1 as the version parameter.
			double version = 1.1;
			List<SoapParam> param = new ArrayList<SoapParam>();
			param.add(new SoapParam("version", String.valueOf(version)));
			task = new SoapTask(handler, param, SoapConfig.updateSoftwareOperation, SoapConfig.updateSoftwareOperationName);
			Thread t = new Thread(task);
			t.start();
		} catch (Exception e) {
			task = null;
		}
		return task;
	}
}
