package com.meldenia.setting;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

/**
 * Each method packs its positional arguments into SOAP parameters, starts the task on a new thread
 * and returns it. Any exception before the start returns null instead, for example a null list or
 * one that is too short.
 */
public final class UserMessageRequests {

	// 信息列表
	public static SoapTask fetchQuestionList(List<String> param, Handler h) {
		// param needs at least three entries in order: userID, userName, type.
		SoapTask _task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("type", param.get(2)));
			_task = new SoapTask(h, list, SoapConfig.questionAndSuggestListOperation,
					SoapConfig.questionAndSuggestListOperationName);
			new Thread(_task).start();

		} catch (Exception e) {
			_task = null;
		}
		return _task;
	}

	// 信息详细
	public static SoapTask fetchQuestionDetails(List<String> param, Handler h) {
		// param needs at least three entries in order: userID, userName, msgId.
		SoapTask _task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("msgId", param.get(2)));
			_task = new SoapTask(h, list, SoapConfig.questionAndSuggestDetailsOperation,
					SoapConfig.questionAndSuggestDetailsOperationName);
			new Thread(_task).start();
		} catch (Exception e) {
			_task = null;
		}
		return _task;
	}

	// 提交建议
	public static SoapTask submitSuggestion(List<String> param, Handler h) {
		// param needs five entries in order: userID, userName, type, title, content.
		SoapTask _task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("type", param.get(2)));
			list.add(new SoapParam("title", param.get(3)));
			list.add(new SoapParam("content", param.get(4)));
			_task = new SoapTask(h, list, SoapConfig.uploadQuestionAndSuggestOperation,
					SoapConfig.uploadQuestionAndSuggestOperationName);
			new Thread(_task).start();
		} catch (Exception e) {
			_task = null;
		}
		return _task;
	}

	// 回复消息
	public static SoapTask replyMessage(List<String> param, Handler h) {
		// param needs four entries in order: userID, userName, msgId, msg.
		SoapTask _task = null;
		try {

			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("msgId", param.get(2)));
			list.add(new SoapParam("msg", param.get(3)));
			_task = new SoapTask(h, list, SoapConfig.questionAndSuggestUserReplyOperation,
					SoapConfig.questionAndSuggestUserReplyOperationName);
			new Thread(_task).start();
		} catch (Exception e) {
			_task = null;
		}
		return _task;
	}
}
