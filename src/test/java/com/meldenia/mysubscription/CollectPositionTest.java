package com.meldenia.mysubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.meldenia.AppTestBase;
import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CollectPositionTest extends AppTestBase {

	/** Logs the seeded user in from the main screen, as the app does. */
	private static MainActivity logIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).getNextStartedActivity(); // the welcome pages of a first start
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.autoCompleteTextView_user_name)).setText("demo");
		((EditText) login.findViewById(R.id.editText_user_psw)).setText("123456");
		tap(login, "登录");
		waitUntil(LoginSession::isLoggedIn);
		return main;
	}

	private static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (text.contentEquals(((TextView) view).getText())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	private static ListView rows(CollectPositionActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listView_collect_position);
		waitUntil(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	private static String cell(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Checks the row's box, deletes and follows the screen's restart once the reply is in. */
	private static CollectPositionActivity delete(CollectPositionActivity screen, ListView list, int row) {
		String job = cell(list, row, R.id.textView_job_name);
		list.getChildAt(row).findViewById(R.id.checkBox_item).performClick();
		click(screen, R.id.button_delete);
		waitUntil(() -> ("成功删除" + job).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
		return openNext(screen, CollectPositionActivity.class);
	}

	@Test
	public void collectedPositionsListOpenDetailsAndDeleteTheChecked() {
		MainActivity main = logIn();
		tap(main, "我的订阅");
		CollectPositionActivity screen = openNext(main, CollectPositionActivity.class);
		ListView list = rows(screen);
		assertEquals(2, list.getCount()); // newest collected first
		assertEquals("销售代表", cell(list, 0, R.id.textView_job_name));
		assertEquals("太仓新港物流有限公司", cell(list, 0, R.id.textView_company_name));
		assertEquals("Java开发工程师", cell(list, 1, R.id.textView_job_name));

		shadowOf(list).performItemClick(1);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchJobDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra("JOBID"));

		click(screen, R.id.button_delete);
		assertEquals("请至少选择一项删除！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		screen = delete(screen, list, 0);
		list = rows(screen);
		assertEquals(1, list.getCount());
		assertEquals("Java开发工程师", cell(list, 0, R.id.textView_job_name));

		CollectPositionActivity empty = delete(screen, list, 0);
		waitUntil(empty::isFinishing);
		assertEquals("暂无订阅信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subscriptionMenuFirstEntryOpensTheCollection() {
		logIn();
		MySubscriptionActivity menu = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listView_mysubscription);
		shadowOf(list).populateItems();
		assertEquals("1.职位收藏夹", ((TextView) list.getChildAt(0)).getText().toString());
		shadowOf(list).performItemClick(1);
		assertNull(shadowOf(menu).getNextStartedActivity());
		shadowOf(list).performItemClick(0);
		assertEquals(2, rows(openNext(menu, CollectPositionActivity.class)).getCount());
	}
}
