/*
 * Handles the reply button on the notice details screen. Empty input shows a toast. Otherwise the
 * reply is added to the local list with the current time, shown at once, and then sent to the
 * server.
 */
package com.meldenia.my_center;

import android.view.View;
import android.widget.Toast;

import com.meldenia.login.LoginSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

final class InterviewReplyClickListener implements View.OnClickListener
{
	final InterviewNoticeDetailsActivity activity;
	
	InterviewReplyClickListener(final InterviewNoticeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		/*每次单击按钮后得到输入框的值*/
		final String replyInfo = activity.replyInput.getText().toString();
		// Only an exactly empty string is rejected; input made only of spaces is still sent.
		if (replyInfo.equals("")) {
			Toast.makeText(activity, "消息不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.replyInput.setText("");/*清空输入框内的信息*/
			// A new map is made for each reply, so entries already in replyList are not
			// overwritten.
			activity.replyItem = new HashMap<String, Object>();
			activity.replyItem.put("_reply_msg", replyInfo);
			// The time uses the device's local clock, formatted year-month-day and 24-hour
			// hours:minutes:seconds.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final String rTime = sdf.format(new Date());
			activity.replyItem.put("_reply_msg_time", rTime);
			try {
				// The reply is listed and the adapter refreshed before the server call, so it
				// shows even if sending fails.
				activity.replyList.add(activity.replyItem);
				activity.adapter.notifyDataSetChanged();
				MessageRequest.sendReply(LoginSession.userId,
						LoginSession.userName, activity.noticeId, replyInfo, activity.handler);
				//显示消息列表的最后一行
				activity.listView.setSelection(activity.replyList.size() - 1);
			} catch (final Exception e) {
				System.err.print(e.getMessage());
			}
		}
	}
}
