/*
 * Collects a job from its details page, first while logged out, then twice after logging in.
 */
package com.meldenia.search_job_public_class;

import static org.junit.Assert.assertEquals;

import com.meldenia.job_details.SearchJobDetailsActivity;
import com.meldenia.search_job.SearchTestBase;
import com.meldenia.tcrcsc.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends SearchTestBase {

	/** 收藏 on the details asks for login, collects the job, and a second time shows the service's refusal. */
	@Test
	public void collectsAfterLoginAndReportsTheServiceErrorOnASecondCollect() {
		MainActivity main = startMain();
		SearchJobDetailsActivity details = openDetails(search(openSearchPage(main), "叉车"), 0);

		clickText(details, "收藏");
		// The login prompt is read at once, while the later toasts follow a service reply and so
		// are waited for.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		logIn(main, "demo", "123456");
		clickText(details, "收藏");
		waitForToast("收藏成功");
		clickText(details, "收藏");
		waitForToast("您已收藏过该职位");
	}
}
