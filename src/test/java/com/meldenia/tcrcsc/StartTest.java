/*
 * Checks what survives a restart. Each test starts MainActivity once and logs in. newProcess then
 * clears the static state a fresh process would not have, keeping the database file, and a second
 * MainActivity must rebuild its state from storage. The first test expects no welcome pages and no
 * auto-login on the restart, with the saved name, password, flags and update time reloaded. The
 * second expects the saved auto-login setting to open LoginActivity on its own and log in without
 * any input.
 */
package com.meldenia.tcrcsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.meldenia.AppTestBase;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.StringCache;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, with its welcome pages on the first run, and auto-login. */
public class StartTest extends AppTestBase {

	/** Forgets what a new process would not have; the app's database file stays. */
	private static void newProcess() throws Exception {
		LoginSession.reset();
		AppState.autoLogin = 0;
		AppState.welcomeShown = 0;
		AppState.updateSoftwareTime = "";
		StringCache.values.clear();
		// Nulls AppDatabase's private static instance by reflection, as a new process would start
		// with it unset.
		Field instance = AppDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void welcomeOnlyOnTheFirstStartThenSavedNamesAndSettingsAreLoaded() throws Exception {
		MainActivity main = startMain();
		assertNull("no auto-login on a new install", shadowOf(main).getNextStartedActivity());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_login).getVisibility());
		click(main, R.id.button_login);
		logInAsked(main, "demo", "123456", false);
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_logout).getVisibility());

		newProcess();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull("welcome skipped, no auto-login", shadowOf(again).getNextStartedActivity());
		assertEquals(1, AppState.welcomeShown);
		assertEquals(0, AppState.autoLogin);
		assertEquals("123456", StringCache.values.get("demo"));
		// The reloaded time must have the yyyy-MM-dd HH:mm:ss form, for example 2024-05-01
		// 08:30:00.
		assertTrue(AppState.updateSoftwareTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(View.VISIBLE, again.findViewById(R.id.button_login).getVisibility());
	}

	@Test
	public void autoLoginAtStartFromTheSavedNamePasswordAndSetting() throws Exception {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		// The last argument is true here and false in the other test; that difference is what
		// leaves autoLogin set for the restart.
		logInAsked(main, "demo", "123456", true);

		newProcess();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		LoginActivity login = openNext(again, LoginActivity.class);
		assertEquals("demo", ((EditText) login.findViewById(R.id.autoCompleteTextView_user_name)).getText().toString());
		// The login runs asynchronously, so the test waits for the session rather than asserting
		// at once.
		waitUntil(LoginSession::isLoggedIn);
		assertTrue(login.isFinishing());
		assertEquals("1", LoginSession.userId);
		// Robolectric does not return an activity result by itself, so LoginActivity's result is
		// handed to main by hand before main's buttons are checked.
		shadowOf(again).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.button_logout).getVisibility());
		assertEquals(View.INVISIBLE, again.findViewById(R.id.button_login).getVisibility());
	}
}
