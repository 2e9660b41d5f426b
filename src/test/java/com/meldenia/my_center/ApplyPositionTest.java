/*
 * Checks the applied-positions list reached from My Center: its three rows ordered newest first,
 * read times, the expired mark, and what tapping a row does. An expired row only shows a toast,
 * while a live row starts the job details with its id.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ApplyPositionTest extends MyCenterTestBase {

	@Test
	public void appliedPositionsShowReadTimesAndExpiredMarkAndOpenDetails() {
		MyCenterActivity center = myCenter();
		clickText(center, "已应聘职位");
		ApplyPositionActivity screen = openNext(center, ApplyPositionActivity.class);
		ListView list = rows(screen, R.id.listView_apply_position);
		// The demo account has exactly three applications.
		assertEquals(3, list.getCount());
		// newest first: job 7 (unread), job 3 (read), job 32 (expired)
		assertEquals("电子装配工", cell(list, 0, R.id.textViewdata_position));
		assertEquals("暂未被读取", cell(list, 0, R.id.textViewdata_readtime));
		assertEquals("机械设计工程师", cell(list, 1, R.id.textViewdata_position));
		// A read application shows its read time instead of the unread text.
		assertTrue(cell(list, 1, R.id.textViewdata_readtime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Child indices equal positions here because the list has not been scrolled.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageView_ygq).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.imageView_ygq).getVisibility());

		shadowOf(list).performItemClick(2);
		assertEquals("此职位已过期", ShadowToast.getTextOfLatestToast());
		// Tapping an expired job starts no activity.
		assertNull(shadowOf(screen).getNextStartedActivity());

		shadowOf(list).performItemClick(1);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchJobDetailsActivity.class.getName(), details.getComponent().getClassName());
		// JOBID carries the job id as a string; row 1 is job 3.
		assertEquals("3", details.getStringExtra("JOBID"));
	}
}
