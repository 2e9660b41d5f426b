/*
 * Tests the collected-positions screen reached from 我的订阅 and the subscription menu. Rows are
 * listed newest first, and tapping one opens its job details. Delete with nothing checked only
 * shows a toast. delete checks one row, confirms the check survives a redraw, presses delete, and
 * once the reply's toast arrives follows the screen's restart, returning the new instance.
 * Deleting the last entry leaves an empty collection, whose screen closes with a toast.
 */
package com.meldenia.mysubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CollectPositionTest extends AppTestBase {

	/** Checks the row's box, deletes and follows the screen's restart once the reply is in. */
	private static CollectPositionActivity delete(CollectPositionActivity screen, ListView list, int row) {
		String job = cell(list, row, R.id.textView_job_name);
		// The checkbox is tapped inside the row's own view, the way a user would mark it.
		list.getChildAt(row).findViewById(R.id.checkBox_item).performClick();
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		// Notifying the adapter and repopulating redraws the rows, so the following assertion
		// shows the checked state is kept by the adapter, not only by the old view.
		shadowOf(list).populateItems();
		assertTrue("drawn again, the box stays checked",
				((CheckBox) list.getChildAt(row).findViewById(R.id.checkBox_item)).isChecked());
		screen.findViewById(R.id.button_delete).performClick();
		// The screen stays open until the delete reply comes back, then restarts itself; the
		// restarted instance is the one returned.
		assertFalse("the screen waits for the delete reply", screen.isFinishing());
		waitUntil(() -> ("成功删除" + job).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
		return openNext(screen, CollectPositionActivity.class);
	}

	@Test
	public void collectedPositionsListOpenDetailsAndDeleteTheChecked() {
		MainActivity main = logIn(startMain(), "demo", "123456");
		clickText(main, "我的订阅");
		CollectPositionActivity screen = openNext(main, CollectPositionActivity.class);
		ListView list = rows(screen, R.id.listView_collect_position);
		// The demo account starts with two collected jobs.
		assertEquals(2, list.getCount()); // newest collected first
		assertEquals("销售代表", cell(list, 0, R.id.textView_job_name));
		assertEquals("太仓新港物流有限公司", cell(list, 0, R.id.textView_company_name));
		assertEquals("Java开发工程师", cell(list, 1, R.id.textView_job_name));

		shadowOf(list).performItemClick(1);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchJobDetailsActivity.class.getName(), details.getComponent().getClassName());
		// JOBID carries the job id as a string; the Java job is id 1.
		assertEquals("1", details.getStringExtra("JOBID"));

		click(screen, R.id.button_delete);
		assertEquals("请至少选择一项删除！", ShadowToast.getTextOfLatestToast());
		// With nothing checked, delete shows a toast and starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());

		screen = delete(screen, list, 0);
		list = rows(screen, R.id.listView_collect_position);
		assertEquals(1, list.getCount());
		assertEquals("Java开发工程师", cell(list, 0, R.id.textView_job_name));

		CollectPositionActivity empty = delete(screen, list, 0);
		waitUntil(empty::isFinishing);
		// Deleting the last entry restarts onto an empty collection, which closes itself with a
		// toast.
		assertEquals("暂无订阅信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subscriptionMenuFirstEntryOpensTheCollection() {
		logIn(startMain(), "demo", "123456");
		// The menu is built directly rather than through the main screen, relying on the session
		// set up by the login above.
		MySubscriptionActivity menu = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listView_mysubscription);
		shadowOf(list).populateItems();
		assertEquals("1.职位收藏夹", ((TextView) list.getChildAt(0)).getText().toString());
		shadowOf(list).performItemClick(1);
		// Only entry 0 starts a screen; entry 1 does nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
		shadowOf(list).performItemClick(0);
		assertEquals(2, rows(openNext(menu, CollectPositionActivity.class), R.id.listView_collect_position).getCount());
	}
}
