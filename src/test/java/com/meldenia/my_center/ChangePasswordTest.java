/*
 * Tests changing the password from My Center. It covers three rejected inputs, the fields cleared
 * after a mismatch, the success message, and that the new password then logs in. submit fills the
 * three fields, presses the edit button and returns the latest alert's message. confirm presses
 * that alert's neutral button and runs the resulting main-looper work.
 */
package com.meldenia.my_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChangePasswordTest extends MyCenterTestBase {

	private static String submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
		type(screen, R.id.editText_old_pw, old);
		type(screen, R.id.editText_new_pw, fresh);
		type(screen, R.id.editText_new_pw_confirm, confirm);
		click(screen, R.id.button_edit);
		// Each check reports through an alert dialog rather than a toast, so its message is read
		// from the latest alert.
		return message();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling runs whatever the button's handler posts, such as closing the screen after
		// success.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changePasswordChecksThenSucceedsAndTheNewPasswordLogsIn() {
		MyCenterActivity center = myCenter();
		shadowOf(rows(center, R.id.listView_mycenter)).performItemClick(2);
		ChangePasswordActivity screen = openNext(center, ChangePasswordActivity.class);
		assertEquals("demo", text(screen, R.id.editText_password_username));

		assertEquals("还有内容未填写，请填写完整！", submit(screen, "123456", "", "abc"));
		// The old password is checked against the one the session knows before any request is
		// made, so 654321 is rejected.
		assertEquals("输入的密码与原密码不同！", submit(screen, "654321", "abc123", "abc123"));
		assertEquals("输入的密码不相同，请重新输入！", submit(screen, "123456", "abc123", "abc124"));
		// Acknowledging the mismatch message clears both new-password fields and keeps the old
		// one.
		confirm();
		assertEquals("", text(screen, R.id.editText_new_pw));
		assertEquals("", text(screen, R.id.editText_new_pw_confirm));

		type(screen, R.id.editText_new_pw, "abc123");
		type(screen, R.id.editText_new_pw_confirm, "abc123");
		click(screen, R.id.button_edit);
		// ProgressDialog extends AlertDialog, so the latest alert stays the progress dialog until
		// the reply's message replaces it.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("密码修改成功！", message());
		assertFalse(screen.isFinishing());
		confirm();
		// The screen closes only after the success message is acknowledged.
		assertTrue(screen.isFinishing());

		// Resetting the session lets a freshly built main screen log in from scratch, this time
		// with the new password.
		LoginSession.reset();
		logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), "demo", "abc123");
		assertEquals("1", LoginSession.userId);
	}
}
