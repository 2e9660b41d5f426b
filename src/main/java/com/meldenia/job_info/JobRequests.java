package com.meldenia.job_info;

import android.os.Handler;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class JobRequests{ 
	
	/**
	 * Maps list slots 0 to 8 onto the named SOAP parameters in this fixed order. The call runs on
	 * a new thread and replies through the handler.
	 */
	public static SoapTask startRequest(List list, Handler handler) {					

        List cookie = list;

        SoapTask soapTask = null;
        
        // If the list has fewer than nine entries or a slot is not a String, this returns null and
        // no thread is started.
        try {

            List params = new ArrayList();					
            params.add(new SoapParam("userID", (String) cookie.get(0)));	

            params.add(new SoapParam("userName", (String) cookie.get(1)));

            params.add(new SoapParam("jobName", (String) cookie.get(2)));

            params.add(new SoapParam("pageNumber", (String) cookie.get(3)));

            params.add(new SoapParam("jobAddress", (String) cookie.get(4)));
            
            params.add(new SoapParam("jobMonthlyPay", (String) cookie.get(5)));
            
            params.add(new SoapParam("jobPubdate", (String) cookie.get(6)));

            params.add(new SoapParam("order", (String) cookie.get(7)));
            
            params.add(new SoapParam("company", (String) cookie.get(8)));
            
            soapTask = new SoapTask(handler, params, SoapConfig.searchJobOperation,
                                         SoapConfig.searchJobOperationName);

            // The thread is not kept. Callers only get the task back.
            new Thread(soapTask).start();

        } catch(Exception e) {
        	
            soapTask = null;
        }

        return soapTask;
    }	
}
