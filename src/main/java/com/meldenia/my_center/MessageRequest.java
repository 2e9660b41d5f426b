/*
 * Starts three SOAP requests for notice messages. The first sends the read value for a user's
 * notices, the second fetches one notice's details by id, and the third submits a reply to a
 * notice. Each builds its parameter list, starts a new thread running the task and returns the
 * task. If an exception is thrown, each logs it and returns null instead. Results reach the caller
 * only through the Handler.
 */
package com.meldenia.my_center;

import android.os.Handler;
import android.util.Log;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public final class MessageRequest
{	
	/**
	 * 更新已读消息
	 */
	public static final SoapTask fetchNotices(final String userId, final String userName,
			final String read, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userId));
			params.add(new SoapParam("userName", userName));
			// read is passed through as a string, unchanged.
			params.add(new SoapParam("read", read));
			task = new SoapTask(handler, params, SoapConfig.applyNotifyOperation,
					SoapConfig.applyNotifyOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
	
	/**
	 * 面试通知页面
	 */
	public static final SoapTask fetchMessageDetail(final String id,
			final String userId, final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			// The detail request carries the notice id and userID but no userName.
			params.add(new SoapParam("id", id));
			params.add(new SoapParam("userID", userId));
			task = new SoapTask(handler, params, SoapConfig.applyNotifyDetailsOperation,
					SoapConfig.applyNotifyDetailsOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
	
	/**
	 * 提交回复信息
	 */
	public static final SoapTask sendReply(final String userId,
			final String userName, final String id, final String replyMsg,
			final Handler handler) {
		SoapTask task = null;
		try {
			final List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam("userID", userId));
			params.add(new SoapParam("userName", userName));
			// id is the notice being replied to; InterviewReplyClickListener passes the details
			// screen's noticeId here.
			params.add(new SoapParam("id", id));
			params.add(new SoapParam("replyMsg", replyMsg));
			task = new SoapTask(handler, params, SoapConfig.applyNotifyReplyOperation,
					SoapConfig.applyNotifyReplyOperationName);
			new Thread(task).start();
		} catch (final Exception e) {
			Log.i("LOG_I_TCRCSC", e.getMessage());
			task = null;
		}
		return task;
	}
}
