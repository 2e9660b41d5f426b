/*
 * Kinds of new-message rows, each with a numeric index, a drawable icon and display text. Index
 * equals ordinal, which ItemClickListener relies on when it maps an index back through values().
 */
package com.meldenia.new_message;

import com.meldenia.tcrcsc.R;

public enum MessageType {
	eNM_NONE(0, 0, "无消息"),
	eNM_QUESTION(1, R.drawable.myquestion_suggest_question, "您的问题已被回复"),
	eNM_SUGGEST(2, R.drawable.myquestion_suggest_suggest, "您的建议已被回复"), 
	eNM_APPLYNOTIFY(3, R.drawable.apply_notify, "您有面试通知消息"), 
	eNM_NOTICE(4, R.drawable.notice, "您有新公告");
	
	int index = 0;
	int iconResId = 0;
	String text = "";
	
	MessageType(int index, int iconResId, String text) {
		this.index = index;
		this.iconResId = iconResId;
		this.text = text;
	}
}
