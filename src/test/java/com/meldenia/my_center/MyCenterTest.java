/*
 * Checks what My Center shows after login: the account name, the real name and phone, and the
 * notice badge. It also checks that opening the screen fills the three shared choice lists in
 * DataCache.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meldenia.activity.DataCache;
import com.meldenia.tcrcsc.R;

import java.util.Arrays;

import org.junit.Test;

public class MyCenterTest extends MyCenterTestBase {

	@Test
	public void myCenterShowsNamePhoneBadgeAndCachesTheChoiceLists() {
		MyCenterActivity center = myCenter();
		assertEquals("demo", text(center, R.id.textView_mycenter));
		// The profile and the three lists arrive asynchronously, so the test waits until all of
		// them are present.
		waitUntil(() -> text(center, R.id.textView_mycenter_usernamedata).length() > 0
				&& DataCache.educationListCache != null && DataCache.specialtyListCache != null
				&& DataCache.propertiesListCache != null);
		assertEquals("王明", text(center, R.id.textView_mycenter_usernamedata));
		assertEquals("13800001234", text(center, R.id.textView_mycenter_teldata));
		assertEquals("1", text(center, R.id.textView_mycenter_notification));
		// The education list is compared in full, including order; the other two lists only by
		// their first entry.
		assertEquals(Arrays.asList("初中", "高中", "中专", "大专", "本科", "硕士", "博士"), DataCache.educationListCache);
		assertEquals("计算机类", DataCache.specialtyListCache.get(0));
		assertEquals("应届毕业生", DataCache.propertiesListCache.get(0));
	}
}
