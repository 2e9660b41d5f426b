/*
 * Builds SOAP requests for the question-and-suggestion feature. Each static method maps positional
 * strings from param to named SoapParams. It then wraps them with the caller's Handler in a
 * SoapTask, using an operation pair from SoapConfig, starts that task on a new thread and returns
 * it. Any exception during setup makes the method return null rather than throw.
 */
package com.meldenia.setting;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

public final class UserMessageRequests {

	// 信息列表
	public static SoapTask fetchQuestionList(List<String> param, Handler handler) {
		// Stays null if building or starting fails, so callers must null-check; e.g. a param list
		// of size 2 throws on get(2), and null is returned.
		SoapTask task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("type", param.get(2)));
			task = new SoapTask(handler, list, SoapConfig.questionAndSuggestListOperation,
					SoapConfig.questionAndSuggestListOperationName);
			// The task is returned right after start, so the caller may hold it while the request
			// is still running.
			new Thread(task).start();

		} catch (Exception e) {
			task = null;
		}
		return task;
	}

	// 信息详细
	public static SoapTask fetchQuestionDetails(List<String> param, Handler handler) {
		SoapTask task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("msgId", param.get(2)));
			task = new SoapTask(handler, list, SoapConfig.questionAndSuggestDetailsOperation,
					SoapConfig.questionAndSuggestDetailsOperationName);
			new Thread(task).start();
		} catch (Exception e) {
			task = null;
		}
		return task;
	}

	// 提交建议
	public static SoapTask submitSuggestion(List<String> param, Handler handler) {
		SoapTask task = null;
		try {
			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			list.add(new SoapParam("type", param.get(2)));
			// Needs at least five entries, in the order userID, userName, type, title, content;
			// any extra entries are ignored.
			list.add(new SoapParam("title", param.get(3)));
			list.add(new SoapParam("content", param.get(4)));
			task = new SoapTask(handler, list, SoapConfig.uploadQuestionAndSuggestOperation,
					SoapConfig.uploadQuestionAndSuggestOperationName);
			new Thread(task).start();
		} catch (Exception e) {
			task = null;
		}
		return task;
	}

	// 回复消息
	public static SoapTask replyMessage(List<String> param, Handler handler) {
		SoapTask task = null;
		try {

			List<SoapParam> list = new ArrayList<SoapParam>();
			list.add(new SoapParam("userID", param.get(0)));
			list.add(new SoapParam("userName", param.get(1)));
			// Index 2 is sent as msgId and index 3 as msg, so a reply needs four entries.
			list.add(new SoapParam("msgId", param.get(2)));
			list.add(new SoapParam("msg", param.get(3)));
			task = new SoapTask(handler, list, SoapConfig.questionAndSuggestUserReplyOperation,
					SoapConfig.questionAndSuggestUserReplyOperationName);
			new Thread(task).start();
		} catch (Exception e) {
			task = null;
		}
		return task;
	}
}
