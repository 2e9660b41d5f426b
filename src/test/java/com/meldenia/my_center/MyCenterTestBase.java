/*
 * Shared base for the My Center tests. myCenter logs in as demo and opens My Center the way a user
 * would, and type and text write and read a view's text by id.
 */
package com.meldenia.my_center;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.activity.DataCache;
import com.meldenia.tcrcsc.MainActivity;

import org.junit.Before;

/** Reaches My Center as the app does: main screen, login, then the My Center button. */
abstract class MyCenterTestBase extends AppTestBase {

	@Before
	public void clearChoiceLists() {
		// The DataCache lists are static and outlive a test. Clearing them makes waits on them
		// reflect loading done by the current test rather than leftovers from an earlier one.
		DataCache.specialtyListCache = DataCache.educationListCache = DataCache.propertiesListCache = null;
	}

	static MyCenterActivity myCenter() {
		// Each call starts a fresh main screen and logs in again, so a test can reach My Center
		// repeatedly.
		MainActivity main = logIn(startMain(), "demo", "123456");
		clickText(main, "我的中心");
		return openNext(main, MyCenterActivity.class);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
