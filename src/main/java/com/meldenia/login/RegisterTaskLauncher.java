/*
 * Builds the name, password, email and phone parameters and runs the registration SOAP task on its
 * own thread, returning the task, or null if the setup threw.
 */
package com.meldenia.login;

import android.os.Handler;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class RegisterTaskLauncher {
	
	// 开始注册进程
	public static SoapTask startRegister(String userName, 
										 String password, 
										 String email, 
										 String tel,
										 Handler handler) 
	{
		// Exceptions are dropped without logging, so null is the only sign of failure that reaches
		// the caller.
		SoapTask newSoap = null;
        try{
        	List<SoapParam> params = new ArrayList<SoapParam>();
        	
        	// 给参数赋值
        	params.add(new SoapParam("userName", userName));
        	params.add(new SoapParam("userPassword", password));
        	params.add(new SoapParam("email", email));
        	// The email may be an empty string, because RegisterActivity lets that field stay
        	// blank.
        	params.add(new SoapParam("tel", tel));
        	
        	// 创建注册的Soap
        	newSoap = new SoapTask(handler, params, 
				                 SoapConfig.registerOperation, 
				                 SoapConfig.registerOperationName);
        	
        	// 开始执行Soap
        	new Thread(newSoap).start();
        } catch (Exception ex) {
        	newSoap = null;
        }
    	
        return newSoap;
	}

}
