/*
 * Exercises the search result list: first-page size, the load-more footer, the pay-sort picker,
 * opening details, and the apply and collect actions that need a login and exactly one checked
 * row. Sorting restarts the list activity, so sortByPay returns the new instance, and later steps
 * must use that returned reference. Rows are reached through setSelection plus a looper idle,
 * because only laid-out children can be clicked.
 */
package com.meldenia.job_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.search_job.SearchTestBase;
import com.meldenia.search_job_public_class.ApplyPositionLeaveANoteActivity;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ResultListTest extends SearchTestBase {

	private static ListView rows(Search_3_1_1Activity list) {
		return list.findViewById(R.id.listView_search_3_1_1);
	}

	private static void scrollTo(ListView rows, int position) {
		rows.setSelection(position);
		// setSelection only posts the scroll; idling the main looper lays the rows out before
		// getChildAt is used.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void check(Search_3_1_1Activity list, int position) {
		scrollTo(rows(list), position);
		// getChildAt indexes visible children, so the adapter position is shifted by the first
		// visible position. For example, position 2 with first visible 0 gives child 2.
		rows(list).getChildAt(position - rows(list).getFirstVisiblePosition()).findViewById(R.id.checkBox_item).performClick();
	}

	/** Picks 按薪水从高到低排序 and waits for the restarted list. */
	private static Search_3_1_1Activity sortByPay(Search_3_1_1Activity list) {
		clickText(list, "排序");
		// Item 0 of the picker is the pay-descending choice. Idling lets the restart post before
		// showList picks up the new activity.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return showList(list);
	}

	/** Pages of 20 with load-more, the sort picker (from the first page after load-more), details on tap, apply and collect of one checked job after login. */
	@Test
	public void pagesSortOpensDetailsAndActsOnExactlyOneCheckedJobWhenLoggedIn() {
		MainActivity main = startMain();
		Search_3_1_1Activity all = search(openSearchPage(main), "");
		assertEquals("全 部 职 位", texts(all.findViewById(R.id.textView_title)));
		assertEquals(20, jobNames(all).size());
		// The single footer is the load-more row; it disappears once every page is loaded, as
		// checked below.
		assertEquals(1, rows(all).getFooterViewsCount());

		Search_3_1_1Activity byPay = sortByPay(all);
		assertEquals(Arrays.asList("项目经理(20000)", "安全工程师(12000)", "LED工艺工程师(9000)"), jobNames(byPay).subList(0, 3));

		scrollTo(rows(byPay), rows(byPay).getCount() - 1);
		clickText(byPay, "加载更多");
		// 20 rows on the first page plus 12 loaded later make 32. The unpaid-negotiable jobs sort
		// to the end.
		waitUntil(() -> jobNames(byPay).size() == 32);
		assertEquals(Arrays.asList("销售代表(月薪面议)", "服装销售(月薪面议)", "英语翻译(月薪面议)"), jobNames(byPay).subList(29, 32));
		assertEquals(0, rows(byPay).getFooterViewsCount());

		Search_3_1_1Activity sorted = sortByPay(byPay);
		// Sorting after load-more restarts from the first page, whose 20 rows equal the first 20
		// of the extended list.
		assertEquals(jobNames(byPay).subList(0, 20), jobNames(sorted));

		SearchJobDetailsActivity details = openDetails(sorted, 1);
		assertEquals("安全工程师", texts(details.findViewById(R.id.textView_job_name)));

		// Acting on checked rows first needs a login and then exactly one check; each unmet
		// condition shows its own toast.
		clickText(sorted, "应聘");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		logIn(main, "demo", "123456");
		clickText(sorted, "应聘");
		assertEquals("至少选择一项才能进行操作", ShadowToast.getTextOfLatestToast());
		check(sorted, 0);
		check(sorted, 2);
		clickText(sorted, "收藏");
		assertEquals("只能勾选一项进行操作", ShadowToast.getTextOfLatestToast());
		// Tapping row 0's box again unchecks it, leaving only row 2 checked.
		check(sorted, 0);
		clickText(sorted, "应聘");
		ApplyPositionLeaveANoteActivity note = openNext(sorted, ApplyPositionLeaveANoteActivity.class);
		assertEquals("LED工艺工程师", texts(note.findViewById(R.id.textView_postion_name)));
		// The note screen sits above sorted, yet the collect button is clicked on sorted with the
		// same single checked row.
		clickText(sorted, "收藏");
		waitForToast("收藏成功");
	}
}
