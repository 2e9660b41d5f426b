/*
 * Checks the job-details screen for a logged-in user. It covers the field rows, the dialog opened
 * for a long value, and the applied and read state both before and after applying. The helpers
 * flatten views to strings so that each check is one equality. Applying goes through the note
 * screen, and its result is handed back to the details screen. The same job is then opened again
 * from the list to see the new applied time.
 */
package com.meldenia.job_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.search_job.SearchTestBase;
import com.meldenia.search_job_public_class.ApplyPositionLeaveANoteActivity;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class JobDetailsTest extends SearchTestBase {

	private static SearchJobDetailsActivity open(Search_3_1_1Activity list, String name) {
		// A name missing from the list gives index -1, so no row matches it.
		return openDetails(list, jobNames(list).indexOf(name));
	}

	private static String row(ListView rows, int position) {
		// The row view is built fresh from the adapter rather than taken from on-screen children,
		// so rows that are scrolled off or not yet laid out can still be read. The expected
		// strings show the row's texts joined by "|".
		return texts(rows.getAdapter().getView(position, null, rows));
	}

	/** The applied time, the read time (each "无" or a time) and whether the applied mark shows. */
	private static String applied(SearchJobDetailsActivity details) {
		// Any timestamp of the form yyyy-MM-dd HH:mm:ss is masked to "time", so server clock
		// values don't affect the result. For example, a job that was applied to but not yet read
		// gives time|无|true.
		return (texts(details.findViewById(R.id.textView_applied)) + "|" + texts(details.findViewById(R.id.textView_read))
				+ "|" + (details.findViewById(R.id.imageView_yyp).getVisibility() == View.VISIBLE))
				.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d", "time");
	}

	/** The fields, a long extra value in a dialog, and the applied and read times with the applied mark. */
	@Test
	public void showsFieldsLongExtraInDialogAndAppliedTimesWithMarkAfterApplying() {
		MainActivity main = startMain();
		logIn(main, "demo", "123456");
		Search_3_1_1Activity list = search(openSearchPage(main), "工程师");

		SearchJobDetailsActivity read = open(list, "机械设计工程师(7000)");
		assertEquals("机械设计工程师", texts(read.findViewById(R.id.textView_job_name)));
		assertEquals("太仓恒远精密机械有限公司", row(read.findViewById(R.id.listView_job_company), 0));
		assertEquals("应聘/招聘人数|5/2|月薪|7000", row(read.detailListView, 0));
		assertEquals("职位描述|负责模具与夹具设计，熟练使用CAD和SolidWorks。", row(read.detailListView, 2));
		assertEquals("地址|太仓城厢镇北京东路88号", row(read.detailListView, 3));
		assertEquals("学历要求|本科", row(read.detailListView, 4));
		// Only some of the seven rows are checked field by field; the count pins down the rest of
		// the layout.
		assertEquals(7, read.detailListView.getAdapter().getCount());
		// The demo account has already applied to this job and the application has been read, so
		// both times show along with the mark.
		assertEquals("time|time|true", applied(read));

		SearchJobDetailsActivity java = open(list, "Java开发工程师(8000)");
		assertEquals("无|无|false", applied(java));
		Dialog before = ShadowDialog.getLatestDialog();
		// Row 4 holds a value short enough to show inline, so tapping it must leave the latest
		// dialog unchanged.
		tapRow(java.detailListView, 4);
		assertSame("a short value opens no dialog", before, ShadowDialog.getLatestDialog());
		// Row 6 is long and opens an alert titled with the field's label, showing the whole value.
		tapRow(java.detailListView, 6);
		AlertDialog welfare = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("福利待遇", shadowOf(welfare).getTitle().toString());
		assertEquals("五险一金、带薪年假、年度体检、节日福利、员工旅游、免费班车接送及员工宿舍（两人间）",
				shadowOf(welfare).getMessage().toString());

		clickText(java, "应聘");
		ApplyPositionLeaveANoteActivity note = openNext(java, ApplyPositionLeaveANoteActivity.class);
		clickText(note, "投递");
		// The note's result is passed back to the details screen before waiting for the toast that
		// reports the outcome.
		returnResult(java, note);
		waitForToast("应聘成功，请等候企业回复");
		// Reopening from the list fetches fresh details: the job is now applied to but still
		// unread.
		assertEquals("time|无|true", applied(open(list, "Java开发工程师(8000)")));
	}
}
