package com.meldenia.my_center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.meldenia.AppTestBase;
import com.meldenia.activity.DataCache;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Reaches My Center as the app does: main screen, login, then the My Center button. */
abstract class MyCenterTestBase extends AppTestBase {

	@Before
	public void clearChoiceLists() {
		DataCache.jobListCache = DataCache.companyListCache = DataCache.majorListCache = null;
	}

	static MainActivity logIn(String name, String password) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).getNextStartedActivity(); // the welcome pages of a first start
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);
		type(login, R.id.autoCompleteTextView_user_name, name);
		type(login, R.id.editText_user_psw, password);
		tap(login, "登录");
		waitUntil(LoginSession::isLoggedIn);
		return main;
	}

	static MyCenterActivity myCenter() {
		MainActivity main = logIn("demo", "123456");
		tap(main, "我的中心");
		return openNext(main, MyCenterActivity.class);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (text.contentEquals(((TextView) view).getText())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	/** Waits for the list's adapter and lays out its rows. */
	static ListView rows(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		waitUntil(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}
}
