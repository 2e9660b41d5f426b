/*
 * Tests the job-intention screen opened from My Center. It shows the saved position, pay and
 * place, refuses to save with the place left empty, and shows the new values after a save when
 * opened again. open waits for the load toast so that the fields are filled before they are read.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IntentionPositionTest extends MyCenterTestBase {

	private static IntentionPositionActivity open(MyCenterActivity center) {
		shadowOf(rows(center, R.id.listView_mycenter)).performItemClick(1);
		IntentionPositionActivity screen = openNext(center, IntentionPositionActivity.class);
		// The three display fields are filled only after the load finishes, which this toast
		// signals.
		waitUntil(() -> "信息加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		return screen;
	}

	@Test
	public void jobIntentionLoadsChecksRequiredFieldsAndSaves() {
		MyCenterActivity center = myCenter();
		IntentionPositionActivity screen = open(center);
		assertEquals("Java开发工程师", text(screen, R.id.textView_ip_position));
		assertEquals("5000-8000", text(screen, R.id.textView_ip_pay));
		assertEquals("太仓", text(screen, R.id.textView_ip_address));

		type(screen, R.id.editText_ip_position, "测试工程师");
		type(screen, R.id.editText_ip_pay, "6000-9000");
		clickText(screen, "保存");
		// The place field was left empty, so the save is refused locally.
		assertEquals("信息请填写完整...", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.editText_ip_address, "苏州");
		clickText(screen, "保存");
		waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// Reopening loads from the service again, proving the save was stored and not only shown.
		screen = open(center);
		assertEquals("测试工程师", text(screen, R.id.textView_ip_position));
		assertEquals("6000-9000", text(screen, R.id.textView_ip_pay));
		assertEquals("苏州", text(screen, R.id.textView_ip_address));
	}
}
