/*
 * Checks the welcome pages on a first start. There are four dots with the first one focused, and
 * swipes across the guidePages pager move the focus one page at a time until the last page, where
 * the complete button replaces the skip button. focused finds the dot whose background was created
 * from the focus drawable and fails if two dots have it. swipe sends down, move and up events
 * along one horizontal line at y 100.
 */
package com.meldenia.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldenia.AppTestBase;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeTest extends AppTestBase {

	private static int focused(WelcomeActivity welcome) {
		int index = -1;
		for (int i = 0; i < welcome.pointViews.length; i++) {
			// Identifies focus by the resource the background drawable was created from, since the
			// dots differ only in their drawables.
			if (shadowOf(welcome.pointViews[i].getBackground()).getCreatedFromResId()
					== R.drawable.welcome_point_have_focus1_1) {
				assertEquals("one dot focused", -1, index);
				index = i;
			}
		}
		return index;
	}

	private static void swipe(View pager, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void firstStartOpensWelcomePagesAndSwipeMovesTheDots() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WelcomeActivity welcome = openNext(main, WelcomeActivity.class);
		assertEquals(4, welcome.pointViews.length);
		assertEquals(0, focused(welcome));
		View pager = welcome.findViewById(R.id.guidePages);
		assertNotNull(pager);

		// From 400 to 50 is a leftward drag of 350 px, far beyond the touch slop, so the pager
		// moves to the next page; the reverse drag moves back.
		swipe(pager, 400, 50);
		assertEquals(1, focused(welcome));
		swipe(pager, 50, 400);
		assertEquals(0, focused(welcome));

		// Three more leftward swipes from page 0 reach page 3, the last of four.
		for (int i = 0; i < 3; i++) swipe(pager, 400, 50);
		assertEquals(3, focused(welcome));
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.button_complete).getVisibility());
		assertEquals(View.INVISIBLE, welcome.findViewById(R.id.button_jump_and_complete).getVisibility());
	}
}
