/*
 * Plain data holder for one list row; every field starts null.
 */
package com.meldenia.setting;

/**
 * 我的问题/建议列表中的一项
 */
public final class MyQuestionItem {
	public String msgId = null;
	public String title = null;
	public String time = null;
	public String replyNum = null;
	public String isNew = null;
}
