/*
 * Runnable that performs one remote call and reports back through a Handler. It adds each
 * SoapParam to a request, then builds and sends the envelope through SoapHelper. It posts a
 * Message whose arg1 is an ErrorCode ordinal; on success obj carries the raw reply, and on failure
 * obj is left empty.
 */
package com.meldenia.soap;

import a.a.a.h;
import a.a.a.j;
import com.meldenia.activity.ErrorCode;

import android.os.Handler;
import android.os.Message;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoapTask implements Runnable {

	Handler resultHandler = null;
	String operation = "";
	String operationName = "";
	List parameters = new ArrayList();

	/**
	 * Checked before sending and again after the reply. A call already in flight still completes,
	 * but its success message is dropped.
	 */
	public boolean cancelled = false;

	public SoapTask(Handler handler, List params, String operation, String operationName) {

		this.resultHandler = handler;
		this.parameters = params;
		this.operation = operation;
		this.operationName = operationName;
	}

	@Override
	public final void run() {

		try {
			
			h request = new h(SoapConfig.wsdlService, operation);
			// 设置参数
			try {
				Iterator iterator = parameters.iterator();
				while (iterator.hasNext()) {
					SoapParam param = (SoapParam) iterator.next();
					request.b(param.name, param.value);
				}
			} catch (Exception e) {
				throw new Exception(e);
			}
			
			j envelope = SoapHelper.createEnvelope(request, operationName);
			
			if (!cancelled) {
				Object responsObj = SoapHelper.send(envelope);
				if (!cancelled) {
					Message msg = new Message();
					msg.arg1 = ErrorCode.ERR_NONE.ordinal();
					msg.obj = responsObj;
					resultHandler.sendMessage(msg);
				}
			}
			
		} catch (Exception e) {
			
			Message msg = new Message();
			
			// send rethrows errors wrapped, so a timeout or refused connection shows up as the
			// cause. Anything else, including a null cause, becomes ERR_ERR, and cancelled is not
			// checked on this path.
			if (e.getCause() instanceof SocketTimeoutException) {
				msg.arg1 = ErrorCode.ERR_SOAPTIMEOUT.ordinal();
				resultHandler.sendMessage(msg);
			} else if (e.getCause() instanceof ConnectException) {
				msg.arg1 = ErrorCode.ERR_SOAPCONNECT.ordinal();
				resultHandler.sendMessage(msg);
			} else {
				msg.arg1 = ErrorCode.ERR_ERR.ordinal();
				resultHandler.sendMessage(msg);
			}
			
			System.err.println(e.getMessage());
		}
	}
}
