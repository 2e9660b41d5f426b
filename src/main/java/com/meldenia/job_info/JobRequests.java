/*
 * Builds the search-job SOAP parameters from a nine-entry string list and runs the task on a new
 * background thread, passing it the given handler. The list order is fixed: user ID, user name,
 * job name, page number, address, monthly pay, publish date, order and company.
 */
package com.meldenia.job_info;

import android.os.Handler;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class JobRequests{ 
	
	public static SoapTask startRequest(List list, Handler handler) {					

        SoapTask soapTask = null;
        
        try {

            List params = new ArrayList();					
            params.add(new SoapParam("userID", (String) list.get(0)));	

            params.add(new SoapParam("userName", (String) list.get(1)));

            params.add(new SoapParam("jobName", (String) list.get(2)));

            params.add(new SoapParam("pageNumber", (String) list.get(3)));

            params.add(new SoapParam("jobAddress", (String) list.get(4)));
            
            params.add(new SoapParam("jobMonthlyPay", (String) list.get(5)));
            
            params.add(new SoapParam("jobPubdate", (String) list.get(6)));

            params.add(new SoapParam("order", (String) list.get(7)));
            
            params.add(new SoapParam("company", (String) list.get(8)));
            
            soapTask = new SoapTask(handler, params, SoapConfig.searchJobOperation,
                                         SoapConfig.searchJobOperationName);

            new Thread(soapTask).start();

        } catch(Exception e) {
        	
            // A failure while building the request, such as a short list or a non-string entry,
            // yields null and no thread is started.
            soapTask = null;
        }

        return soapTask;
    }	
}
