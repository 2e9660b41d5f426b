/*
 * Checks the search page's three filter rows and its keyword suggestions. Each row opens a picker
 * screen, a tap inside it picks a value, and returnResult hands the picker's result back so the
 * row shows it. The search then runs with the keyword and all three rows. A keyword enters the
 * suggestions only after a search with it has run.
 */
package com.meldenia.search_job;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchPageTest extends SearchTestBase {

	private static ListView rows(Search_2_1_1Activity page) {
		return page.findViewById(R.id.listView_search_2_1_1_1);
	}

	private static String row(Search_2_1_1Activity page, int position) {
		// getChildAt counts only laid-out rows, so position must name a row that is currently laid
		// out.
		return texts(rows(page).getChildAt(position).findViewById(R.id.textView_item2));
	}

	private static List<String> suggestions(Search_2_1_1Activity page, String typed) {
		page.keywordInput.setText(typed);
		ListAdapter adapter = page.keywordInput.getAdapter();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) shown.add((String) adapter.getItem(i));
		return shown;
	}

	/** The pickers set their rows, and 搜索 opens the result list with keyword and rows as filters. */
	@Test
	public void pickersSetTheRowsAndSearchUsesThemAndKeywordsAreSuggestedLater() {
		MainActivity main = startMain();
		Search_2_1_1Activity page = openSearchPage(main);
		assertEquals(Arrays.asList("所有月薪", "所有地区", "近两月"), Arrays.asList(row(page, 0), row(page, 1), row(page, 2)));
		assertEquals(new ArrayList<String>(), suggestions(page, "工"));

		tapRow(rows(page), 0);
		PayActivity pay = openNext(page, PayActivity.class);
		// Position 4 of the pay list is the 3000-5000 entry checked below.
		tapRow(pay.findViewById(R.id.listView_search_pay), 4);
		returnResult(page, pay);
		assertEquals("3000-5000", row(page, 0));

		tapRow(rows(page), 1);
		AddressActivity address = openNext(page, AddressActivity.class);
		ExpandableListView areas = address.findViewById(R.id.expandableListView_adress);
		areas.expandGroup(1);
		// With group 1 expanded and group 0 closed, flat position 0 is group 0, 1 is group 1 and 2
		// is group 1's first child, which the next check shows as 太仓市.
		tapRow(areas, 2);
		returnResult(page, address);
		assertEquals("太仓市", row(page, 1));

		tapRow(rows(page), 2);
		DateActivity date = openNext(page, DateActivity.class);
		tapRow(date.findViewById(R.id.listView_search_date), 3);
		returnResult(page, date);
		assertEquals("近一周", row(page, 2));

		// 太仓, 3000-5000 and the last week leave two of the jobs named with 工
		Search_3_1_1Activity list = search(page, "工");
		assertEquals("工", texts(list.findViewById(R.id.textView_title)));
		assertEquals(Arrays.asList("数控车床操作工(4500)", "电子装配工(3000)"), jobNames(list));

		clickText(list, "返回");
		returnResult(page, list);
		// Before the search the same text gave no suggestion, so the keyword was stored by the
		// search itself.
		assertEquals(Arrays.asList("工"), suggestions(page, "工"));
	}
}
