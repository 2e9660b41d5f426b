/*
 * Tests PushMsgService, which the first screen binds. Its poll thread opens NewMessageActivity
 * from the current screen when unseen messages exist, and starts the update screen when the daily
 * check is due. Robolectric creates no bound service, so each test creates it after the binding
 * screen, and teardown unbinds it, destroys it and stops the poll thread. The seed is edited
 * beforehand so the poll finds an unseen reply.
 */
package com.meldenia.service;

import static com.meldenia.setting.MessageSteps.openSettings;
import static com.meldenia.setting.MessageSteps.reseed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.meldenia.AppTestBase;
import com.meldenia.login.LoginSession;
import com.meldenia.my_center.InterviewNoticeActivity;
import com.meldenia.new_message.NewMessageActivity;
import com.meldenia.setting.MyQuestionActivity;
import com.meldenia.setting.SettingActivity;
import com.meldenia.setting.UpdateSoftwareActivity;
import com.meldenia.storage.AppState;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The new-message push and the daily update check, both run by PushMsgService. */
public class PushMessageTest extends AppTestBase {

	/**
	 * Null until createBoundService runs, and teardown does nothing then.
	 */
	private ServiceController<PushMsgService> push;

	/**
	 * Creates the service that the first screen bound, as Android does for BIND_AUTO_CREATE
	 * (Robolectric records the binding but creates no service).
	 */
	private void createBoundService() {
		Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushMsgService.class.getName(), bound.getComponent().getClassName());
		// The recorded bind intent is reused, so the service gets what the screen sent.
		push = Robolectric.buildService(PushMsgService.class, bound).create().bind();
	}

	@After
	public void stopPushService() throws InterruptedException {
		if (push == null) return;
		push.unbind().destroy();
		push.get().pollThread.interrupt(); // ends its sleep now rather than in a minute
		// Waiting for the thread to end keeps a late poll from running during the next test.
		push.get().pollThread.join();
	}

	/**
	 * Takes the next recorded start from the screen and fails unless it is for type.
	 */
	private static Intent next(android.app.Activity from, Class<?> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void pollBringsUpNewMessagesThatOpenTheirScreensAndCloseAfterFiveSeconds() throws Exception {
		// A suggestion with a service reply not yet seen, beside the seeded question, notice and announcements.
		String last = "message_reply|2|1|6|1|期待新版本，谢谢！";
		// The seeded reply line is kept, and a second message_reply line is added right after it.
		service = reseed(service, last, last + "\nmessage_reply|2|2|0.5|0|已在新版本中加入行业筛选。");
		MainActivity main = startMain();
		// Marking the check as done today keeps the update screen from opening in this test.
		AppState.updateSoftwareTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()); // checked today
		logIn(main, "demo", "123456");
		waitUntil(LoginSession::isLoggedIn);
		SettingActivity current = openSettings(main);
		// The service is created only now, with settings as the current screen that its poll
		// starts from.
		createBoundService();

		waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
		long shown = System.currentTimeMillis();
		NewMessageActivity list = Robolectric.buildActivity(NewMessageActivity.class,
				next(current, NewMessageActivity.class)).setup().get();
		ListView rows = list.findViewById(R.id.listView_new_msg);
		// The four rows are the interview notice, the question reply, the suggestion reply and the
		// announcement, and each is tapped below.
		assertEquals(4, rows.getAdapter().getCount());

		tapRow(rows, "您有面试通知消息");
		next(list, InterviewNoticeActivity.class);
		tapRow(rows, "您的问题已被回复");
		// The extra differs by row: "1" for the question reply and "2" for the suggestion reply.
		assertEquals("1", next(list, MyQuestionActivity.class).getStringExtra("myquestion"));
		tapRow(rows, "您的建议已被回复");
		assertEquals("2", next(list, MyQuestionActivity.class).getStringExtra("myquestion"));
		tapRow(rows, "您有新公告");
		assertEquals("本周六上午9点在太仓市人力资源市场举办大型招聘会，欢迎求职者参加。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		assertFalse(list.isFinishing());
		waitUntil(list::isFinishing);
		// The screen closes itself no sooner than five seconds after it was started.
		assertTrue(System.currentTimeMillis() - shown >= 5000);

		// The next poll (its minute's wait cut short) brings the second announcement.
		push.get().pollThread.interrupt();
		push.get().pollThread.join();
		// A fresh thread replaces the interrupted one, so a poll runs now instead of after the
		// wait.
		push.get().pollThread = new Thread(new PushPollingTask(push.get()));
		push.get().pollThread.start();
		waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		NewMessageActivity again = Robolectric.buildActivity(NewMessageActivity.class,
				next(list, NewMessageActivity.class)).setup().get();
		tapRow(again.findViewById(R.id.listView_new_msg), "您有新公告");
		assertEquals("系统将于本周日凌晨2点至4点进行维护，届时服务可能暂停。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void dailyCheckOpensTheUpdateScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // first start: never checked
		// Empties the recorded starts, so the one read below is the service's and not one left
		// from the main screen's start-up.
		shadowOf(main).clearNextStartedActivities();
		createBoundService();

		waitUntil(() -> shadowOf(push.get()).peekNextStartedActivity() != null);
		Intent update = shadowOf(push.get()).getNextStartedActivity();
		assertEquals(UpdateSoftwareActivity.class.getName(), update.getComponent().getClassName());
		// An activity started from a service rather than from an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((update.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("软件有新的版本更新", ShadowToast.getTextOfLatestToast());
	}
}
