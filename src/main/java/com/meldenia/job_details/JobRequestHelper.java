/*
 * Starts the job details SOAP request on a new thread, sending list element 0 as jobID and element
 * 1 as userID; any exception returns null and starts nothing, so callers skip the loading dialog.
 */
package com.meldenia.job_details;

import android.os.Handler;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class JobRequestHelper
{
	@SuppressWarnings("unchecked")
	public static SoapTask startJobRequest(List list, Handler handler)
	{
		try
		{
			List params = new ArrayList();

			params.add(new SoapParam("jobID", (String) list.get(0)));
			params.add(new SoapParam("userID", (String) list.get(1)));

			SoapTask task = new SoapTask(handler, params,
					SoapConfig.jobDetailsOperation,
					SoapConfig.jobDetailsOperationName);

			new Thread(task).start();
			return task;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
