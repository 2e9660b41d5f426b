/*
 * Tests the settings screen, opened by a menu key press on the main screen, whose entries depend
 * on the login state. entries reads labels from the list's item maps, and clickEntry taps the row
 * showing a label. Dialog answers run the main looper so their effects land before the checks.
 * Database checks count rows through AppDatabase; the auto-login switch is read from its
 * background drawable, and leave runs the lifecycle after which its stored value is checked.
 */
package com.meldenia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.login.RegisterActivity;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.JobRecord;
import com.meldenia.storage.RecordDao;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened by the main screen's menu key, and the about screen. */
public class SettingTest extends AppTestBase {

	private static ActivityController<SettingActivity> openSettings(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		// The controller is returned so that leave can drive pause, stop and destroy.
		return Robolectric.buildActivity(SettingActivity.class, next).setup();
	}

	/**
	 * Each list item is a map whose "textView_description" value is the label shown, so labels are
	 * read without laying out rows.
	 */
	private static List<String> entries(SettingActivity settings) {
		ListView list = settings.findViewById(R.id.listView_setting);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			shown.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("textView_description"));
		return shown;
	}

	private static void clickEntry(SettingActivity settings, String label) {
		ListView list = settings.findViewById(R.id.listView_setting);
		int i = entries(settings).indexOf(label);
		if (i < 0) fail("no entry " + label);
		// getChildAt counts from the first visible row, so the index is shifted by it, and the
		// label check makes sure the right view is tapped.
		View row = list.getChildAt(i - list.getFirstVisiblePosition());
		assertEquals(label, ((TextView) row.findViewById(R.id.textView_description)).getText().toString());
		list.performItemClick(row, i, list.getItemIdAtPosition(i));
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void answerLatestDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the button posted before the test reads its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean switchOn(SettingActivity settings) {
		// On and off are told apart only by the resource the background was created from.
		return shadowOf(settings.findViewById(R.id.button_auto_login).getBackground()).getCreatedFromResId()
				== R.drawable.setting_swich_auto_login_on1_1;
	}

	private static long rows(String table, String where) {
		SQLiteDatabase db = AppDatabase.getInstance().openReadable();
		try {
			return DatabaseUtils.queryNumEntries(db, table, where);
		} finally {
			// Closing in finally releases the connection even when the count throws.
			db.close();
		}
	}

	/** Back, as the user leaves the screen; Android then pauses it. */
	private static void leave(ActivityController<SettingActivity> controller) {
		clickText(controller.get(), "返回");
		assertTrue(controller.get().isFinishing());
		// The Setting table and AppState are checked only after this lifecycle has run.
		controller.pause().stop().destroy();
	}

	@Test
	public void logoutAfterConfirmAndTheMainScreenShowsLoginAgain() {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		logInAsked(main, "demo", "123456", false);
		SettingActivity settings = openSettings(main).get();
		// With a session the first entry is 注销; without one the entries start with 登录 and 注册, as a
		// later test shows.
		assertEquals(Arrays.asList("注销", "清除数据", "问题与建议", "更新", "关于", "退出"), entries(settings));

		clickEntry(settings, "注销");
		assertEquals("确定要注销吗？", latestDialogMessage());
		answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(LoginSession.isLoggedIn());
		assertFalse(settings.isFinishing());

		clickEntry(settings, "注销");
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(LoginSession.isLoggedIn());
		assertTrue(settings.isFinishing());
		// Main gets the settings result here, after which its login button shows again.
		shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_login).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button_logout).getVisibility());
	}

	@Test
	public void clearDataEmptiesSavedLoginAndHistoryWhileTheAutoLoginSwitchIsKept() {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		// Logging in with true leaves one saved Login row, which is counted below.
		logInAsked(main, "demo", "123456", true);
		JobRecord record = new JobRecord();
		record.searchKey = "工程师";
		RecordDao.insertRecord(record);
		assertEquals(1, rows("Login", null));
		assertEquals(1, rows("Record", null));

		ActivityController<SettingActivity> controller = openSettings(main);
		assertTrue(switchOn(controller.get()));
		clickEntry(controller.get(), "清除数据");
		assertEquals("确定要清除个人数据吗？", latestDialogMessage());
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("清除数据成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows("Login", null));
		assertEquals(0, rows("Record", null));
		leave(controller);
		// Clearing data empties Login and Record but keeps the Setting row with the switch on.
		assertEquals(1, rows("Setting", "autoLogin = 1"));
		assertEquals(1, AppState.autoLogin);

		controller = openSettings(main);
		assertTrue(switchOn(controller.get()));
		click(controller.get(), R.id.button_auto_login);
		assertFalse(switchOn(controller.get()));
		leave(controller);
		assertEquals(1, rows("Setting", "autoLogin = 0"));
		// Turning the switch off is stored in both the Setting table and AppState, and a new
		// settings screen starts with it off.
		assertEquals(0, AppState.autoLogin);
		assertFalse(switchOn(openSettings(main).get()));
	}

	@Test
	public void loginRegisterAndUpdateEntriesOpenTheirScreensQuestionsAskLogin() {
		SettingActivity settings = openSettings(startMain()).get();
		assertEquals(Arrays.asList("登录", "注册", "清除数据", "问题与建议", "更新", "关于", "退出"), entries(settings));
		clickEntry(settings, "问题与建议");
		// Without a session 问题与建议 shows 请登录 instead of opening the questions screen.
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		clickEntry(settings, "注册");
		openNext(settings, RegisterActivity.class);
		clickEntry(settings, "更新");
		// The update screen is only checked as started; it is not built.
		assertEquals(UpdateSoftwareActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		clickEntry(settings, "登录");
		LoginActivity login = openNext(settings, LoginActivity.class);
		// Choosing 登录 finishes settings as it opens the login screen.
		assertTrue(settings.isFinishing());
		typeAndLogIn(login, "demo", "123456", false);
		waitUntil(LoginSession::isLoggedIn);
	}

	@Test
	public void aboutScreenOpensFromSettingsAndGoesBack() {
		SettingActivity settings = openSettings(startMain()).get();
		clickEntry(settings, "关于");
		AboutActivity about = openNext(settings, AboutActivity.class);
		viewWithText(about, "tcrcsc");
		clickText(about, "返回");
		assertTrue(about.isFinishing());
	}
}
