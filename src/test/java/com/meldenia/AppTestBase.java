package com.meldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meldenia.activity.BaseActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.my_center.UserInfoCache;
import com.meldenia.new_message.MessageStore;
import com.meldenia.soap.SoapConfig;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.RecordCache;
import com.meldenia.storage.StringCache;

import java.lang.reflect.Field;
import java.nio.file.Paths;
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
		service = JobService.start(0, Paths.get("stubs/service/jobservice/jobservice-data.txt"));
		SoapConfig.endpointUrl = service.url();
		LoginSession.reset();
		LoginSession.password = "0";
		AppState.pageIndex = 0;
		AppState.pageCount = 0;
		AppState.searchText = "";
		StringCache.values.clear();
		RecordCache.records = null;
		MessageStore.clearAll();
		UserInfoCache.clear();
		BaseActivity.activeCount = 0;
		BaseActivity.current = null;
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
			shadowOf(Looper.getMainLooper()).idle();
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
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
