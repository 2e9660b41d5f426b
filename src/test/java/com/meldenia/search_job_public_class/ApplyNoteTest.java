/*
 * Applies for a job with a note: the first result's check box selects it, and 应聘 opens the note
 * page showing that job and its company. 投递 checks the note's length before sending. A refused
 * note leaves the page open; an accepted one finishes it, and the list, given its result, shows
 * the service's toast.
 */
package com.meldenia.search_job_public_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.search_job.SearchTestBase;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ApplyNoteTest extends SearchTestBase {

	/** The note page sends a note of at most 100 characters with the application; a longer one is refused. */
	@Test
	public void appliesWithANoteOfAtMost100Characters() {
		MainActivity main = startMain();
		logIn(main, "demo", "123456");
		Search_3_1_1Activity list = search(openSearchPage(main), "报关员");
		((ListView) list.findViewById(R.id.listView_search_3_1_1)).getChildAt(0)
				.findViewById(R.id.checkBox_item).performClick();
		clickText(list, "应聘");
		ApplyPositionLeaveANoteActivity note = openNext(list, ApplyPositionLeaveANoteActivity.class);
		assertEquals("报关员", texts(note.findViewById(R.id.textView_postion_name)));
		assertEquals("太仓新港物流有限公司", texts(note.findViewById(R.id.textView_company_name)));

		TextView input = note.findViewById(R.id.editText_leave_a_note);
		// 101 characters is one over the limit, and the dialog reports that count.
		input.setText("有".repeat(101));
		clickText(note, "投递");
		assertEquals("输入的字数超过100，当前字符数为101个",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(note.isFinishing());

		// Exactly 100 characters passes, so the limit is inclusive.
		input.setText("有".repeat(100));
		clickText(note, "投递");
		assertTrue(note.isFinishing());
		returnResult(list, note);
		waitForToast("应聘成功，请等候企业回复");
	}
}
