package com.meldenia.my_center;

/**
 * 回复信息
 *
 */
public final class InterviewReply {
	/**
	 * Filled from reply_list entries under the keys id, msg and msg_time.
	 */
	public String replyId = null;//回复的ID
	public String message = null;//回复信息内容
	public String time = null;//信息回复时间
}
