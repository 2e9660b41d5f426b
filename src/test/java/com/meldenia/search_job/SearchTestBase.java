/*
 * Shared steps for the job-search tests, each acting as the user does: open the search page from
 * the main screen, type and search, wait for the result list or details to finish loading, and
 * read rows back as text. Every step that opens a screen goes through openNext, so a test calls
 * them in screen order and passes in the screen the last step returned. Static search state is
 * reset around each test, since it outlives any one activity.
 */
package com.meldenia.search_job;

import android.app.Activity;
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
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Steps through the app's screens shared by the job-search tests (jobs 8-14). */
public abstract class SearchTestBase extends AppTestBase {

	/** The search conditions and the sort order are process-wide; a new process starts with these. */
	@Before
	@After
	public void resetSearchState() {
		// Running both before and after each test keeps one test's chosen filters, app code and
		// cached list from reaching the next test.
		SearchDefaults.defaultSalary = "所有月薪";
		SearchDefaults.defaultArea = "所有地区";
		SearchDefaults.defaultDate = "近两月";
		AppConfig.appCode = "102";
		AppConfig.cachedList = null;
	}

	/** Taps the main screen's search box. */
	protected static Search_2_1_1Activity openSearchPage(MainActivity main) {
		View box = main.findViewById(R.id.editText_search);
		long t = SystemClock.uptimeMillis();
		// A down and then an up at the same point, both with down time t, make a single tap on the
		// box.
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
		// Rows read before this wait may still be empty.
		waitUntil(() -> list.loadingDialog == null);
		return list;
	}

	/** The result list's job rows as shown: "name(pay)". */
	protected static List<String> jobNames(Search_3_1_1Activity list) {
		ListView view = list.findViewById(R.id.listView_search_3_1_1);
		ListAdapter rows = view.getAdapter();
		// The adapter is wrapped only when the list has header or footer views, so both cases are
		// handled.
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
		// Buttons extend TextView, so their labels count as texts too, and each text is trimmed.
		if (view instanceof TextView) return ((TextView) view).getText().toString().trim();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String child = texts(((ViewGroup) view).getChildAt(i));
			// Views with no text are skipped, so no empty part or doubled "|" appears: a row with
			// "叉车", "1" and an image gives "叉车|1".
			if (!child.isEmpty()) shown.append(shown.length() > 0 ? "|" : "").append(child);
		}
		return shown.toString();
	}

	protected static void waitForToast(String text) {
		// Polls until the latest toast is exactly text, so an earlier toast with other text does
		// not end the wait.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
