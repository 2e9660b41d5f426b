/*
 * Drives the search page's history list end to end: searches run and return through the shared
 * steps, and history reads each row of the second list as rendered text. A keyword is recorded
 * only when its search had results, together with the three filters and the result count. A tap on
 * a row reruns that search. Clearing asks for confirmation, then finishes the page and starts a
 * fresh one, whose list and clear button show the empty state.
 */
package com.meldenia.search_job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchHistoryTest extends SearchTestBase {

	/** The history rows as shown: "keyword/area/salary/date|count". */
	private static List<String> history(Search_2_1_1Activity page) {
		ListView view = page.findViewById(R.id.listView_search_2_1_1_2);
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
		// wrapped adapter holds only the history rows, and a null one gives an empty list.
		ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		List<String> shown = new ArrayList<>();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			shown.add(texts(rows.getView(i, null, view)));
		}
		return shown;
	}

	private static void searchAndGoBack(Search_2_1_1Activity page, String keyword) {
		Search_3_1_1Activity list = search(page, keyword);
		clickText(list, "返回");
		returnResult(page, list);
	}

	private static View clearButton(Search_2_1_1Activity page) {
		// The clear button is looked up inside the ListView, among its added views, not in the
		// page's content.
		return ((ListView) page.findViewById(R.id.listView_search_2_1_1_2)).findViewById(R.id.button_record);
	}

	/** A search with results is kept with its count, a tap searches again, 清除 empties it after the confirm. */
	@Test
	public void searchesWithResultsAreKeptRepeatedOnTapAndClearedAfterConfirm() {
		Search_2_1_1Activity page = openSearchPage(startMain());
		assertEquals(new ArrayList<String>(), history(page));
		assertFalse(clearButton(page).isEnabled());

		searchAndGoBack(page, "司机");
		searchAndGoBack(page, "宇航员");
		searchAndGoBack(page, "叉车");
		// 司机 returns two jobs, hence its count of 2; run again, it neither adds a row nor moves
		// its row ahead of 叉车.
		searchAndGoBack(page, "司机");
		// the search without results and the repeated one add no row
		assertEquals(Arrays.asList("司机/所有地区/所有月薪/近两月|2", "叉车/所有地区/所有月薪/近两月|1"), history(page));
		assertTrue(clearButton(page).isEnabled());

		tapRow(page.findViewById(R.id.listView_search_2_1_1_2), 0);
		assertEquals(Arrays.asList("叉车司机(4000)", "货车司机(6000)"), jobNames(showList(page)));

		clearButton(page).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(page::isFinishing);
		// Confirming finished the page after it started another copy of itself, and that copy is
		// the one checked.
		Search_2_1_1Activity fresh = openNext(page, Search_2_1_1Activity.class);
		assertEquals(new ArrayList<String>(), history(fresh));
		assertFalse(clearButton(fresh).isEnabled());
	}
}
