/*
 * Prints a text picture of the first start. MainActivity is built, and the welcome screen it asked
 * for with startActivityForResult is built from that same intent. The welcome screen is skipped
 * with its jump button, and its result code is handed back to main before main's views are
 * printed. print walks each view tree depth first and lists visible TextViews, including buttons
 * and edit boxes, with their text or, when empty, their hint in brackets, indenting two spaces per
 * level.
 */
package com.meldenia.tcrcsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (mvn -B -q test -Dtest=RunApp): launches MainActivity on a clean
 * install against the job-service stand-in and prints what each screen shows. Not part of the
 * test run.
 */
public class RunApp extends AppTestBase {

	@Test
	public void run() {
		System.out.println("job service stand-in at " + service.url());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, asked).setup().get();
		show(welcome);
		welcome.findViewById(R.id.button_jump_and_complete).performClick();
		shadowOf(main).receiveResult(asked, shadowOf(welcome).getResultCode(), null);
		show(main);
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// A view that is invisible or gone hides its whole subtree, so none of its children are
		// printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// A view with neither text nor hint gives an empty string and is not printed.
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() == null ? "" : "(" + text.getHint() + ")";
			if (shown.length() > 0)
				System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
		}
	}
}
