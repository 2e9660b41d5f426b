/*
 * Starts SOAP calls that fetch the saved-job list and delete one saved job. Each method packs the
 * user id and name, plus the position id for a delete, into SoapParam entries. It wraps them in a
 * SoapTask with the caller's handler and a SoapConfig operation, runs the task on a new thread and
 * returns it without waiting.
 */
package com.meldenia.mysubscription;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionRequests {
	
	public static SoapTask fetchSubscribedJobs(String userid,
			String username, Handler handler) {
		SoapTask soapTask=null;
		
		try {
			List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userid));
			params.add(new SoapParam("userName",
					username));
			soapTask = new SoapTask(handler, params,
					SoapConfig.mySubscriptionOfJobCollectOperation,
					SoapConfig.mySubscriptionOfJobCollectOperationName);

			// The task runs on its own thread, so the method returns before the call completes.
			Thread t = new Thread(soapTask);
			t.start();
		} catch (Exception ex) {
			Log.i("LOG_I_TCRCSC", ex.getMessage());
			// On any exception during setup null is returned; CollectPositionActivity reads a null
			// task as no request and skips the loading dialog.
			soapTask=null;
		}
		return soapTask;
	}
	public static SoapTask deleteSubscribedJob(String userid,
			String username,String positionid ,Handler handler) {
		SoapTask soapTask=null;
		
		try {
			List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userid));
			params.add(new SoapParam("userName",
					username));
			params.add(new SoapParam("positionID",
					positionid));
			soapTask = new SoapTask(handler, params,
					SoapConfig.delCollectPositionOperation,
					SoapConfig.delCollectPositionOperationName);

			Thread t = new Thread(soapTask);
			t.start();
		} catch (Exception ex) {
			Log.i("LOG_I_TCRCSC", ex.getMessage());
			soapTask=null;
		}
		return soapTask;
	}

}
