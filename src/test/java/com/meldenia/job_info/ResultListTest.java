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
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void check(Search_3_1_1Activity list, int position) {
		scrollTo(rows(list), position);
		rows(list).getChildAt(position - rows(list).getFirstVisiblePosition()).findViewById(R.id.checkBox_item).performClick();
	}

	/** Job 10: pages of 20 with load-more, the sort picker, details on tap, apply and collect of one checked job after login. */
	@Test
	public void pagesSortOpensDetailsAndActsOnExactlyOneCheckedJobWhenLoggedIn() {
		MainActivity main = startMain();
		Search_3_1_1Activity all = search(openSearchPage(main), "");
		assertEquals("全 部 职 位", texts(all.findViewById(R.id.textView_title)));
		assertEquals(20, jobNames(all).size());
		assertEquals(1, rows(all).getFooterViewsCount());

		clickText(all, "排序");
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Search_3_1_1Activity byPay = showList(all);
		assertEquals(Arrays.asList("项目经理(20000)", "安全工程师(12000)", "LED工艺工程师(9000)"), jobNames(byPay).subList(0, 3));

		scrollTo(rows(byPay), rows(byPay).getCount() - 1);
		clickText(byPay, "加载更多");
		waitUntil(() -> jobNames(byPay).size() == 32);
		assertEquals(Arrays.asList("销售代表(月薪面议)", "服装销售(月薪面议)", "英语翻译(月薪面议)"), jobNames(byPay).subList(29, 32));
		assertEquals(0, rows(byPay).getFooterViewsCount());

		SearchJobDetailsActivity details = openDetails(byPay, 1);
		assertEquals("安全工程师", texts(details.findViewById(R.id.textView_job_name)));

		clickText(byPay, "应聘");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		logIn(main, "demo", "123456");
		clickText(byPay, "应聘");
		assertEquals("至少选择一项才能进行操作", ShadowToast.getTextOfLatestToast());
		check(byPay, 0);
		check(byPay, 2);
		clickText(byPay, "收藏");
		assertEquals("只能勾选一项进行操作", ShadowToast.getTextOfLatestToast());
		check(byPay, 0);
		clickText(byPay, "应聘");
		ApplyPositionLeaveANoteActivity note = openNext(byPay, ApplyPositionLeaveANoteActivity.class);
		assertEquals("LED工艺工程师", texts(note.findViewById(R.id.textView_postion_name)));
		clickText(byPay, "收藏");
		waitForToast("收藏成功");
	}
}
