/*
 * Loop for the service's polling thread. While the service is not stopped, a logged-in user
 * triggers a new-message SOAP request on a fresh thread every 60 seconds, with the service's
 * handler given for the reply. Otherwise login is rechecked every 5 seconds.
 */
package com.meldenia.service;

import android.os.Handler;
import android.util.Log;

import com.meldenia.login.LoginSession;
import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询获得消息
 */
final class PushPollingTask implements Runnable {
	final PushMsgService service;

	PushPollingTask(PushMsgService service) {	
		this.service = service;
	}
	
	@Override
	public final void run() {
		try {
			while( ! service.stopped ) {
				if( LoginSession.isLoggedIn() ) {	
					String userId = LoginSession.userId;
					String userName = LoginSession.userName;					
					Handler handler = service.handler;				
					try {
						List params = new ArrayList();
						params.add(new SoapParam("userID", userId));
						params.add(new SoapParam("userName", userName));
						SoapTask task = new SoapTask(handler, params,
							SoapConfig.getNewMessageOperation, SoapConfig.getNewMessageOperationName);
						//发送推送消息						
						Thread th=new Thread(task); 
						th.start();
					} catch( Exception e ) {
						// A failure while building or starting the request is only logged, and the
						// loop still waits the full minute.
						Log.i("LOG_I_TCRCSC",e.getMessage());
					}
					//1分钟更新时间
					Thread.sleep(60 * 1000);		
				} else {
					Thread.sleep(5 * 1000);
				}
			}
		} catch( Exception e ) {
			// An interrupt during either sleep lands here and ends the loop for good.
			Log.e("LOG_I_TCRCSC",e.getMessage());
		}
	}
}
