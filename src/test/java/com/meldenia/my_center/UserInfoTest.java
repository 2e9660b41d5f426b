/*
 * Tests the personal info screen and its editor. The info is loaded and shown, then edited through
 * three list pickers and a graduation-date dialog. Saving runs through several input checks before
 * the stored values are shown again. The editor is started for result; its result code, fed back
 * by hand, makes the info screen finish, so reopening shows what the service stored. A second test
 * changes the service data so the info request fails and the screen closes with nothing filled.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meldenia.activity.DataCache;
import com.meldenia.setting.MessageSteps;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoTest extends MyCenterTestBase {

	private static UserInfoActivity openUserInfo(MyCenterActivity center) {
		// Row 0 of My Center opens the info screen, and the load-complete toast marks the fields
		// as filled.
		shadowOf(rows(center, R.id.listView_mycenter)).performItemClick(0);
		UserInfoActivity info = openNext(center, UserInfoActivity.class);
		waitUntil(() -> "信息加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		return info;
	}

	private static void pick(EditUserInfoActivity edit, int field, String title, int item) {
		edit.findViewById(field).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		// The item index selects within the cached choice list; for example, 5 in the education
		// list picks 硕士.
		shadowOf(dialog).clickOnItem(item);
	}

	private static String graduation(EditUserInfoActivity edit, String typed) {
		edit.findViewById(R.id.editTextdata_graduate_time).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText_graduate_time)).setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// A date that is accepted opens no new dialog, so the latest alert is still the input
		// dialog and null is returned; a rejected date returns the error dialog's message instead.
		return shown == dialog ? null : shadowOf(shown).getMessage().toString();
	}

	private static String save(EditUserInfoActivity edit) {
		// Clearing toasts first means a save that shows no toast returns null rather than an older
		// message.
		ShadowToast.reset();
		clickText(edit, "保存");
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void myInfoIsShownEditedWithPickersCheckedSavedAndShownAgain() {
		MyCenterActivity center = myCenter();
		// The pickers read the cached choice lists, so those must be loaded before editing.
		waitUntil(() -> DataCache.educationListCache != null && DataCache.specialtyListCache != null
				&& DataCache.propertiesListCache != null);
		UserInfoActivity info = openUserInfo(center);
		assertEquals("王明", text(info, R.id.textViewdata_real_name));
		assertEquals("男", text(info, R.id.textViewdata_gender));
		assertEquals("1990-08-15", text(info, R.id.textViewdata_birthday));
		assertEquals("计算机类-软件工程", text(info, R.id.textViewdata_specialty));

		clickText(info, "编辑");
		Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
		// The editor is started for result, so it is built from the requested intent by hand.
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, asked).setup().get();
		assertEquals("本科", text(edit, R.id.editTextdata_education));
		assertEquals("软件工程", text(edit, R.id.editText_specialty_name));
		assertEquals("2012-07", text(edit, R.id.editTextdata_graduate_time));

		pick(edit, R.id.editTextdata_education, "请选择学历", 5);
		pick(edit, R.id.editTextdata_specialty, "请选择专业", 1);
		pick(edit, R.id.editTextdata_properties, "请选择工作性质", 2);
		assertEquals("硕士", text(edit, R.id.editTextdata_education));
		assertEquals("电子信息类", text(edit, R.id.editTextdata_specialty));
		assertEquals("在职人员", text(edit, R.id.editTextdata_properties));

		// Only the yyyy-MM form is accepted: a one-digit month and a missing dash both fail.
		assertEquals("日期格式错误，请重新输入！", graduation(edit, "2015-7"));
		assertEquals("日期格式错误，请重新输入！", graduation(edit, "2015007"));
		assertEquals(null, graduation(edit, "2015-07"));
		assertEquals("2015-07", text(edit, R.id.editTextdata_graduate_time));

		type(edit, R.id.editText_specialty_name, "通信工程");
		type(edit, R.id.editTextdata_expect_position, "工");
		// The checks run in this order, with each one blocking the save: position of at least two
		// characters, an 18-character ID, an 11-digit mobile number, then no empty field.
		assertEquals("期望职位必须填写2个字以上", save(edit));
		type(edit, R.id.editTextdata_expect_position, "硬件工程师");
		type(edit, R.id.editTextdata_card_ID, "32058519900815123");
		// This ID has 17 digits, one short.
		assertEquals("必须填写18位身份证号", save(edit));
		type(edit, R.id.editTextdata_card_ID, "320585199203041242");
		type(edit, R.id.editTextdata_mobile_phone, "1390000123");
		assertEquals("必须填写11位移动电话号码", save(edit));
		type(edit, R.id.editTextdata_mobile_phone, "13900001234");
		type(edit, R.id.editTextdata_email, "");
		assertEquals("信息请填写完整", save(edit));
		type(edit, R.id.editTextdata_email, "wm@example.com");
		save(edit);
		waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The editor reports eRst_ALTER after a successful save, and passing that to the info
		// screen closes it.
		assertEquals(ResultType.eRst_ALTER.code, shadowOf(edit).getResultCode());
		shadowOf(info).receiveResult(asked, shadowOf(edit).getResultCode(), null);
		assertTrue(info.isFinishing());

		UserInfoActivity again = openUserInfo(center);
		assertEquals("硕士", text(again, R.id.textViewdata_education));
		assertEquals("电子信息类-通信工程", text(again, R.id.textViewdata_specialty));
		assertEquals("2015-07", text(again, R.id.textViewdata_graduate_time));
		assertEquals("硬件工程师", text(again, R.id.textViewdata_expect_position));
		// Gender and birthday follow the new ID number: digits 7 to 14 read 19920304, giving
		// 1992-03-04, and the 17th digit, 4, is even, giving 女. The earlier ID gave 1990-08-15 and
		// 男.
		assertEquals("女", text(again, R.id.textViewdata_gender));
		assertEquals("1992-03-04", text(again, R.id.textViewdata_birthday));
		assertEquals("wm@example.com", text(again, R.id.textViewdata_email));
	}

	@Test
	public void refusedReplyClosesMyInfoWithoutFillingIt() throws Exception {
		MyCenterActivity center = myCenter();
		// The demo record as it appears in the service's seed data; reseed swaps it for the second
		// string.
		String demo = "user|1|demo|123456|";
		service = MessageSteps.reseed(service, demo, "user|1|demo2|123456|"); // the account is gone
		shadowOf(rows(center, R.id.listView_mycenter)).performItemClick(0);
		UserInfoActivity info = openNext(center, UserInfoActivity.class);
		// The failed request closes the screen, so the test waits for it to finish rather than for
		// a load toast.
		waitUntil(info::isFinishing);
		assertEquals("获取信息失败，错误信息：用户不存在，请重新登录", ShadowToast.getTextOfLatestToast());
		// The failure closes the screen before any field is set, so the name field stays empty.
		assertEquals("views left unfilled", "", text(info, R.id.textViewdata_real_name));
	}
}
