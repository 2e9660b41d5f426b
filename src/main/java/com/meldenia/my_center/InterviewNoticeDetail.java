/*
 * Plain data holder for one notice; replies is an untyped List that stays null until it is set.
 */
package com.meldenia.my_center;

import java.util.List;

/**
 * 面试通知详情及其回复
 */
public final class InterviewNoticeDetail {
	public String companyName = null;
	public String sendTime = null;
	public String title = null;
	public String remark = null;
	public String content = null;
	public List replies = null;
}
