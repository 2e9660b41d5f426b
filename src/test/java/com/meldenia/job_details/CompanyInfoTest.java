/*
 * Drives the company-info screen end to end under Robolectric. A keyword search leads to a job's
 * details, and the details' company row opens the company screen, whose text fields, contact
 * dialog and more-jobs list are then checked. companyOf chains those three steps and returns only
 * after the screen's loading dialog is gone, so every later assertion reads filled views. A second
 * company, reached by a different keyword, covers the placeholder text shown when optional fields
 * are absent.
 */
package com.meldenia.job_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.meldenia.search_job.SearchTestBase;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CompanyInfoTest extends SearchTestBase {

	/** Searches the keyword, opens the first job's details and taps its company row. */
	private static CompanyInfoActivity companyOf(MainActivity main, String keyword) {
		SearchJobDetailsActivity details = openDetails(search(openSearchPage(main), keyword), 0);
		tapRow(details.findViewById(R.id.listView_job_company), 0);
		CompanyInfoActivity company = openNext(details, CompanyInfoActivity.class);
		// Waiting for loadingDialog to become null keeps the assertions from racing the background
		// load that fills the views.
		waitUntil(() -> company.loadingDialog == null);
		return company;
	}

	/** The fields, the long contact in a dialog, and 更多职位 listing that company's jobs. */
	@Test
	public void showsFieldsLongContactInDialogAndMoreListsTheCompanysJobs() {
		MainActivity main = startMain();
		CompanyInfoActivity company = companyOf(main, "机械设计");
		assertEquals("太仓恒远精密机械有限公司", texts(company.findViewById(R.id.textView_company_name)));
		assertEquals("外商独资企业", texts(company.findViewById(R.id.textView_company_properties)));
		assertEquals("太仓城厢镇北京东路88号", texts(company.findViewById(R.id.textView_address)));
		assertEquals("专业生产数控机床零部件和精密模具的外资企业，员工六百余人，设有技术研发中心。", texts(company.findViewById(R.id.textView_introduction)));
		String contact = "联系人：陈女士（人力资源部），电话：0512-53561234，传真：0512-53561235，地址：太仓城厢镇北京东路88号行政楼三楼";
		click(company, R.id.textView_contact);
		// The contact is long, so tapping it shows the full text as the message of an alert
		// dialog.
		assertEquals(contact, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		assertEquals(View.VISIBLE, company.findViewById(R.id.button_more).getVisibility());
		click(company, R.id.button_more);
		// Every job of this company appears here in list order, each with its pay in brackets.
		assertEquals(Arrays.asList("数控车床操作工(4500)", "机械设计工程师(7000)", "行政文员(3200)", "会计(5500)",
				"电工(4800)", "模具钳工(5200)", "保安(2600)", "焊工(5000)"), jobNames(showList(company)));

		// a company without the optional fields shows 暂无, too short to open a dialog
		CompanyInfoActivity small = companyOf(main, "厨师");
		assertEquals("暂无", texts(small.findViewById(R.id.textView_company_properties)));
		assertEquals("暂无", texts(small.findViewById(R.id.textView_contact)));
		// Dialog identity is compared rather than counted: a dialog opened by tapping the short
		// placeholder would replace the latest one.
		Dialog before = ShadowDialog.getLatestDialog();
		click(small, R.id.textView_contact);
		assertSame(before, ShadowDialog.getLatestDialog());
	}
}
