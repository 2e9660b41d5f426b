/*
 * Builds the login name and password parameters and runs the SOAP task on a new thread, then
 * returns the task so the caller knows a request started.
 */
package com.meldenia.login;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class LoginTaskLauncher {
	
	// 开始登陆进程
	public static SoapTask startLogin(String userName, String password, Handler handler) {
		// Stays null if anything throws before the thread starts; LoginActivity takes null to mean
		// no request and shows no progress dialog.
		SoapTask newSoap = null;
        try{
        	List<SoapParam> params = new ArrayList<SoapParam>();
        	
        	// 给参数赋值
        	params.add(new SoapParam("userName", userName));
        	params.add(new SoapParam("userPassword", password));
        	
        	// 创建登陆的Soap
        	newSoap = new SoapTask(handler, params, 
    				                 SoapConfig.loginOperation, 
    				                 SoapConfig.loginOperationName);
        	
        	// 开始执行Soap
        	new Thread(newSoap).start();
        } catch (Exception ex) {
        	Log.i("LOG_I_TCRCSC", ex.getMessage());
        	newSoap = null;
        }
    	
        return newSoap;
	}

}
