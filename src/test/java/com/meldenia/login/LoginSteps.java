package com.meldenia.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;
import com.meldenia.welcome.WelcomeActivity;

import org.robolectric.Robolectric;

/** Steps the account tests share (static helpers only; it holds no tests). */
public abstract class LoginSteps extends AppTestBase {

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The shown view (a button without an id, or a label) that has the given text. */
	public static View viewWithText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		return view;
	}

	public static void clickText(Activity activity, String text) {
		viewWithText(activity, text).performClick();
		waitUntil(() -> true);
	}

	/** The main screen after the first start's welcome pages are skipped. */
	public static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WelcomeActivity welcome = openNext(main, WelcomeActivity.class);
		click(welcome, R.id.button_jump_and_complete);
		shadowOf(main).receiveResult(welcome.getIntent(), shadowOf(welcome).getResultCode(), null);
		return main;
	}

	/** Types name and password on the login screen, sets its auto-login box and clicks login. */
	public static void typeAndLogIn(LoginActivity login, String name, String password, boolean autoLogin) {
		((TextView) login.findViewById(R.id.autoCompleteTextView_user_name)).setText(name);
		((TextView) login.findViewById(R.id.editText_user_psw)).setText(password);
		((CheckBox) login.findViewById(R.id.checkBox_auto_login)).setChecked(autoLogin);
		clickText(login, "登录");
	}

	/** Logs in as demo on the login screen the main screen asked for, and hands the result back. */
	public static void logInAsked(MainActivity main, boolean autoLogin) {
		LoginActivity login = openNext(main, LoginActivity.class);
		typeAndLogIn(login, "demo", "123456", autoLogin);
		waitUntil(login::isFinishing);
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
	}
}
