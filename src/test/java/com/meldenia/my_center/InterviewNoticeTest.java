/*
 * Follows interview notices. My Center's badge shows one unread notice, and the screen started for
 * result lists it. Going back restarts My Center with the badge cleared, so asking for new notices
 * again finds none. The history entry of My Center lists all notices, a detail screen shows the
 * message thread, and a reply is appended and kept when the thread is reopened.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InterviewNoticeTest extends MyCenterTestBase {

	private static InterviewNoticeDetailsActivity details(InterviewNoticeActivity notices, ListView list, int row) {
		shadowOf(list).performItemClick(row);
		InterviewNoticeDetailsActivity details = openNext(notices, InterviewNoticeDetailsActivity.class);
		// The list returned here is discarded; callers fetch it again themselves.
		rows(details, R.id.listView_in_details);
		return details;
	}

	@Test
	public void newNoticesThenHistoryWithDetailsRepliesAndAReply() {
		MyCenterActivity center = myCenter();
		// The badge is filled asynchronously, so the check polls until it reads 1.
		waitUntil(() -> text(center, R.id.textView_mycenter_notification).equals("1"));
		clickText(center, "面试通知");
		Intent asked = shadowOf(center).getNextStartedActivityForResult().intent;
		// The notice screen is started for result, so its intent comes from the result request and
		// the activity is built from it by hand.
		InterviewNoticeActivity fresh = Robolectric.buildActivity(InterviewNoticeActivity.class, asked).setup().get();
		ListView list = rows(fresh, R.id.listView_interview_notice);
		assertEquals(1, list.getCount());
		assertEquals("面试通知：电子装配工", cell(list, 0, R.id.textViewdata_in_position));

		// back reopens My Center, whose badge and new notices are gone now that the notice was read
		clickText(fresh, "返回");
		shadowOf(center).receiveResult(asked, shadowOf(fresh).getResultCode(), null);
		// Receiving the result makes My Center start a new instance of itself; openNext picks that
		// instance up.
		MyCenterActivity after = openNext(center, MyCenterActivity.class);
		waitUntil(() -> "信息读取完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(after, R.id.textView_mycenter_notification));
		clickText(after, "面试通知");
		InterviewNoticeActivity none = openNext(after, InterviewNoticeActivity.class);
		// With no unread notices left, the screen shows a toast and finishes itself.
		waitUntil(none::isFinishing);
		assertEquals("暂无面试通知", ShadowToast.getTextOfLatestToast());

		// Row 3 opens the full history rather than only unread notices.
		shadowOf(rows(after, R.id.listView_mycenter)).performItemClick(3);
		InterviewNoticeActivity history = openNext(after, InterviewNoticeActivity.class);
		list = rows(history, R.id.listView_interview_notice);
		assertEquals(3, list.getCount());
		assertEquals("太仓恒远精密机械有限公司", cell(list, 1, R.id.textViewdata_in_company));

		InterviewNoticeDetailsActivity details = details(history, list, 1);
		assertEquals("面试通知：机械设计工程师", text(details, R.id.textView_in_title));
		ListView replies = rows(details, R.id.listView_in_details);
		assertEquals(2, replies.getCount());
		assertTrue(((TextView) replies.getChildAt(0).findViewById(R.id.tv_show_tomsg)).getText().toString()
				.startsWith("您好，请于下周一"));
		assertEquals("收到，我会准时参加面试，谢谢！",
				((TextView) replies.getChildAt(1).findViewById(R.id.tv_show_comemsg)).getText().toString());

		click(details, R.id.button_in_commit);
		// An empty reply is refused with a toast before anything is sent.
		assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
		type(details, R.id.editText_in_details, "好的，我会带上作品集。");
		click(details, R.id.button_in_commit);
		// The reply joins the thread at once, before the service confirms it.
		assertEquals(3, replies.getCount());
		waitUntil(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));

		details = details(history, list, 1);
		// Reopening the thread still shows three entries, so the reply was stored by the service.
		assertEquals(3, rows(details, R.id.listView_in_details).getCount());
	}
}
