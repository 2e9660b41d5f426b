package com.meldenia.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.login.LoginActivity;
import com.meldenia.soap.SoapConfig;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import jobservice.JobService;

import org.robolectric.Robolectric;

/** Steps shared by the message, question and update tests, taken as a user takes them. */
public final class MessageSteps {

	/** Fills LoginActivity as opened from the main screen's login button and taps 登录. */
	public static void logIn(MainActivity main, String name, String password) {
		shadowOf(main).clearNextStartedActivities(); // the welcome pages of a first start
		main.findViewById(R.id.button_login).performClick();
		Intent asked = shadowOf(main).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
		((EditText) login.findViewById(R.id.autoCompleteTextView_user_name)).setText(name);
		((EditText) login.findViewById(R.id.editText_user_psw)).setText(password);
		tap(login, "登录");
	}

	/** The menu key on the main screen opens settings. */
	public static SettingActivity openSettings(MainActivity main) {
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Intent asked = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(SettingActivity.class, asked).setup().get();
	}

	private static View showing(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (text.equals(((TextView) v).getText().toString())) return v;
		}
		return null;
	}

	/** Taps the view showing exactly this text. */
	public static void tap(Activity activity, String text) {
		View v = showing(activity.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no view shows " + text);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list row showing this text. */
	public static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (showing(list.getAdapter().getView(i, null, list), text) != null) {
				tapRow(list, i);
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Taps a list row as the list view hands the tap on. */
	public static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stops the stand-in and starts one whose seed data has "from" replaced by "to". */
	public static JobService reseed(JobService old, String from, String to) throws Exception {
		old.stop();
		String data = Files.readString(JobService.DEFAULT_DATA);
		if (!data.contains(from)) throw new AssertionError("seed has no " + from);
		Path edited = Files.createTempFile("jobservice-data", ".txt");
		Files.writeString(edited, data.replace(from, to));
		JobService started = JobService.start(0, edited);
		Files.delete(edited);
		SoapConfig.endpointUrl = started.url();
		return started;
	}
}
