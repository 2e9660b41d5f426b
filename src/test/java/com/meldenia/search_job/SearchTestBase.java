package com.meldenia.search_job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.activity.AppConfig;
import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps through the app's screens shared by the job-search tests (jobs 8-14). */
public abstract class SearchTestBase extends AppTestBase {

	/** The search conditions and the sort order are process-wide; a new process starts with these. */
	@Before
	@After
	public void resetSearchState() {
		SearchDefaults.defaultSalary = "所有月薪";
		SearchDefaults.defaultArea = "所有地区";
		SearchDefaults.defaultDate = "近两月";
		AppConfig.appCode = "102";
		AppConfig.cachedList = null;
	}

	/** Starts the app on a first run and leaves the welcome pages it opens aside. */
	protected static MainActivity startApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).getNextStartedActivity();
		return main;
	}

	protected static void logIn(MainActivity main) {
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);
		((TextView) login.findViewById(R.id.autoCompleteTextView_user_name)).setText("demo");
		((TextView) login.findViewById(R.id.editText_user_psw)).setText("123456");
		clickText(login, "登录");
		waitUntil(LoginSession::isLoggedIn);
	}

	/** Taps the main screen's search box. */
	protected static Search_2_1_1Activity openSearchPage(MainActivity main) {
		View box = main.findViewById(R.id.editText_search);
		long t = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
		return openNext(main, Search_2_1_1Activity.class);
	}

	/** Types the keyword, taps 搜索 and waits for the first page of results. */
	protected static Search_3_1_1Activity search(Search_2_1_1Activity page, String keyword) {
		page.keywordInput.setText(keyword);
		clickText(page, "搜索");
		return showList(page);
	}

	/** Opens the result list the given screen asked for and waits until its reply is handled. */
	protected static Search_3_1_1Activity showList(Activity from) {
		Search_3_1_1Activity list = openNext(from, Search_3_1_1Activity.class);
		waitUntil(() -> list.loadingDialog == null);
		return list;
	}

	/** The result list's job rows as shown: "name(pay)". */
	protected static List<String> jobNames(Search_3_1_1Activity list) {
		ListView view = list.findViewById(R.id.listView_search_3_1_1);
		ListAdapter rows = view.getAdapter();
		if (rows instanceof HeaderViewListAdapter) rows = ((HeaderViewListAdapter) rows).getWrappedAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			View row = rows.getView(i, null, view);
			names.add(((TextView) row.findViewById(R.id.textView_job_name)).getText().toString());
		}
		return names;
	}

	/** Taps the job at the position of the result list and waits for its details. */
	protected static SearchJobDetailsActivity openDetails(Search_3_1_1Activity list, int position) {
		tapRow(list.findViewById(R.id.listView_search_3_1_1), position);
		SearchJobDetailsActivity details = openNext(list, SearchJobDetailsActivity.class);
		waitUntil(() -> details.loadingDialog == null);
		return details;
	}

	/** The texts a view shows, joined by "|". */
	protected static String texts(View view) {
		if (view instanceof TextView) return ((TextView) view).getText().toString().trim();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String child = texts(((ViewGroup) view).getChildAt(i));
			if (!child.isEmpty()) shown.append(shown.length() > 0 ? "|" : "").append(child);
		}
		return shown.toString();
	}

	/** Taps the row of the list at the given adapter position. */
	protected static void tapRow(ListView view, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	protected static void returnResult(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitForToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks the view that shows the given text (buttons without an id). */
	protected static void clickText(Activity activity, String text) {
		View view = findText(activity.getWindow().getDecorView(), text);
		if (view == null) throw new AssertionError("no view shows " + text);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
