/*
 * Plain data holder for one notice row; all fields start null.
 */
package com.meldenia.my_center;

/**
 * 面试通知列表中的一项
 */
public final class InterviewNotice {
	public String id = null;
	public String companyName = null;
	public String infoTitle = null;
	public String sendTime = null;
}
