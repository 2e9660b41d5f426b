/*
 * Test methods build on a per-test setup and helpers that drive screens the way a user and Android
 * would. Every helper that clicks or taps idles the main looper afterwards, so work posted by the
 * action has run before the next check. waitUntil keeps idling while replies are produced on other
 * threads. New screens are picked up with openNext and results handed back with returnResult.
 * startMain, logIn and logInAsked chain these steps into the usual first-start and login paths.
 */
package com.meldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.my_center.UserInfoCache;
import com.meldenia.new_message.MessageStore;
import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.RecordCache;
import com.meldenia.storage.StringCache;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;
import com.meldenia.welcome.WelcomeActivity;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jobservice.JobService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts a fresh job-service stand-in on a loopback port for each test, points the app at it and
 * clears the app's static state, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected JobService service;

	@Before
	public void startService() throws Exception {
		// Port 0 is passed and the address actually in use is read back from url(), so no fixed
		// port is assumed.
		service = JobService.start(0, Paths.get("stubs/service/jobservice/jobservice-data.txt"));
		SoapConfig.endpointUrl = service.url();
		LoginSession.reset();
		LoginSession.password = "0";
		AppState.autoLogin = 0;
		AppState.welcomeShown = 0;
		AppState.updateSoftwareTime = "";
		StringCache.values.clear();
		RecordCache.records = null;
		MessageStore.clearAll();
		UserInfoCache.clear();
		BaseActivity.activeCount = 0;
		BaseActivity.current = null;
		// Cleared through reflection, with setAccessible allowing it even if the field is private,
		// so no test is handed the previous test's instance through it.
		Field instance = AppDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the main looper until the condition holds, while replies come in on other threads. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs tasks queued on the main looper, which is where handler messages from
			// worker threads are delivered.
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is checked right after each idle, so one that is already true costs no
			// sleep; the timeout is checked only after a false result.
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that the given one asked for, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T openNext(Activity from, Class<T> type) {
		// getNextStartedActivity takes the next recorded start off the queue, so each call
		// consumes one start; a null intent fails before getComponent is reached.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
		// setup() drives the new activity through create, start and resume, using the intent it
		// was started with.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown view under root with exactly the given text, or null. */
	private static View shown(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches text contained in a view, ignoring case. The loop therefore
		// keeps only a TextView, buttons included, whose text equals the string exactly, so that
		// 登录 does not also hit a label such as 登录失败.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found)
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		return null;
	}

	/** The shown view (a button without an id, or a label) that has the given text. */
	protected static View viewWithText(Activity activity, String text) {
		View view = shown(activity.getWindow().getDecorView(), text);
		if (view == null) throw new AssertionError("no view shows " + text);
		return view;
	}

	/** Clicks the shown view that has the given text. */
	protected static void clickText(Activity activity, String text) {
		viewWithText(activity, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen after the first start's welcome pages are skipped. */
	protected static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WelcomeActivity welcome = openNext(main, WelcomeActivity.class);
		click(welcome, R.id.button_jump_and_complete);
		// The welcome screen's result code reaches main only through this receiveResult call, here
		// with no result data.
		shadowOf(main).receiveResult(welcome.getIntent(), shadowOf(welcome).getResultCode(), null);
		return main;
	}

	/** Types name and password on the login screen, sets its auto-login box and clicks 登录. */
	protected static void typeAndLogIn(LoginActivity login, String name, String password, boolean autoLogin) {
		((TextView) login.findViewById(R.id.autoCompleteTextView_user_name)).setText(name);
		((TextView) login.findViewById(R.id.editText_user_psw)).setText(password);
		((CheckBox) login.findViewById(R.id.checkBox_auto_login)).setChecked(autoLogin);
		clickText(login, "登录");
	}

	/** Logs in on the login screen the main screen asked for, and hands the result back. */
	protected static void logInAsked(MainActivity main, String name, String password, boolean autoLogin) {
		LoginActivity login = openNext(main, LoginActivity.class);
		typeAndLogIn(login, name, password, autoLogin);
		// The result is handed back only once the login screen is finishing, so main receives the
		// result code it set.
		waitUntil(login::isFinishing);
		returnResult(main, login);
	}

	/** Logs in through the main screen's login button (no auto-login); returns the main screen. */
	protected static MainActivity logIn(MainActivity main, String name, String password) {
		click(main, R.id.button_login);
		logInAsked(main, name, password, false);
		return main;
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	protected static void returnResult(Activity caller, Activity finished) {
		// receiveResult finds the pending request by the intent that started the finished
		// activity, which is why its getIntent() is passed.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of the list at the given adapter position. */
	protected static void tapRow(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// The clicked view is built fresh from the adapter rather than taken from the list's
		// children, and the position also serves as the id argument.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list row that shows the given text. */
	protected static void tapRow(ListView list, String text) {
		// Every adapter position is searched, not just laid-out rows, and the first row showing
		// the text exactly is tapped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (shown(list.getAdapter().getView(i, null, list), text) != null) {
				tapRow(list, i);
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Waits for the list's adapter and lays out its rows. */
	protected static ListView rows(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		waitUntil(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	/** The text of the view with the id in the laid-out row. */
	protected static String cell(ListView list, int row, int id) {
		// row indexes laid-out children, so rows must have run first; an index past them gives
		// null and a NullPointerException.
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Runs a SoapTask on its own thread, as the screens do, and returns its message. */
	protected static Message runSoapTask(List<SoapParam> params, String operation, String name) {
		List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Message copy = new Message();
				// Copied because the looper recycles the message after handleMessage returns,
				// which clears fields the test reads later.
				copy.copyFrom(msg);
				got.add(copy);
			}
		};
		// SoapTask runs as a Runnable on a new thread; its messages reach got only when waitUntil
		// idles the main looper, and only the first is returned.
		new Thread(new SoapTask(handler, params, operation, name)).start();
		waitUntil(() -> !got.isEmpty());
		return got.get(0);
	}
}
