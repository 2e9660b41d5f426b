/*
 * Checks the main screen's entry points in one sequence. The search box opens the search screen.
 * The subscription and centre buttons answer with a login toast until a login succeeds. Logout
 * restores the login button, and the menu key opens settings. assertOpens only reads the intent
 * the main activity started; the target screens are not created here, and their own tests cover
 * them.
 */
package com.meldenia.tcrcsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.meldenia.AppTestBase;
import com.meldenia.login.LoginSession;
import com.meldenia.my_center.MyCenterActivity;
import com.meldenia.mysubscription.CollectPositionActivity;
import com.meldenia.search_job.Search_2_1_1Activity;
import com.meldenia.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's buttons, search box and menu key. */
public class MainScreenTest extends AppTestBase {

	/**
	 * Sends a real down and up touch pair at (10,10), 50 ms apart, so an OnTouchListener on the
	 * search box sees the events, which performClick would not deliver.
	 */
	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** The screen asked for, not started here: its own tests follow it. */
	private static void assertOpens(Activity from, Class<?> type) {
		// getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
		// call checks a single start.
		assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonsSearchBoxAndMenuKeyOpenTheirScreensAskingLoginFirst() {
		MainActivity main = startMain();

		tap(main.findViewById(R.id.editText_search));
		assertOpens(main, Search_2_1_1Activity.class);

		clickText(main, "我的订阅");
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		// After this login the main screen must swap the login button for logout, and the same
		// button that toasted before must now open its screen.
		logInAsked(main, "demo", "123456", false);
		assertTrue(LoginSession.isLoggedIn());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button_login).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_logout).getVisibility());
		clickText(main, "我的订阅");
		assertOpens(main, CollectPositionActivity.class);

		click(main, R.id.button_logout);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_login).getVisibility());
		clickText(main, "我的中心");
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		logInAsked(main, "demo", "123456", false);
		clickText(main, "我的中心");
		assertOpens(main, MyCenterActivity.class);

		// The menu key is sent as a down and up pair, the way a real key press arrives.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertOpens(main, SettingActivity.class);
	}
}
