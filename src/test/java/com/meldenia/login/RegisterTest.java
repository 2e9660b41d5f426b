/*
 * Walks through registration from the login screen. It covers three local input checks, a name
 * that the service reports as taken, and a successful registration after which the new account
 * logs in. fill writes all four fields and presses 注册 on every call, so each attempt stands alone.
 * The login screen stays underneath register and is used again at the end.
 */
package com.meldenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen, then logging in as the new user. */
public class RegisterTest extends AppTestBase {

	/**
	 * All fields are overwritten each time, so no value carries over from an earlier attempt.
	 */
	private static void fill(RegisterActivity register, String name, String password, String confirm, String tel) {
		((TextView) register.findViewById(R.id.autoCompleteTextView_user_name)).setText(name);
		((TextView) register.findViewById(R.id.editText_user_psw)).setText(password);
		((TextView) register.findViewById(R.id.editText_user_psw_confirm)).setText(confirm);
		((TextView) register.findViewById(R.id.editText_tel)).setText(tel);
		clickText(register, "注册");
	}

	@Test
	public void checksTakenNameThenSuccessAndTheNewUserLogsIn() {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);
		clickText(login, "注册");
		RegisterActivity register = openNext(login, RegisterActivity.class);

		// The local checks fail one at a time: an empty phone, a ten-digit phone, then passwords
		// differing only in letter case.
		fill(register, "alice", "secret", "secret", "");
		assertEquals("还有内容未填写，请填写完整！", ShadowToast.getTextOfLatestToast());
		fill(register, "alice", "secret", "secret", "1390000123");
		assertEquals("电话号码格式错误！", ShadowToast.getTextOfLatestToast());
		fill(register, "alice", "secret", "secreT", "13900001234");
		assertEquals("输入的密码不相同，请重新输入！", ShadowToast.getTextOfLatestToast());

		fill(register, "demo", "secret", "secret", "13900001234");
		// The taken-name reply arrives asynchronously as an alert, so the check polls until one
		// exists.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog taken = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注册失败，错误信息：用户名已被注册", shadowOf(taken).getMessage().toString());
		assertFalse(register.isFinishing());

		fill(register, "alice", "secret", "secret", "13900001234");
		// Success closes the register screen, and the toast names the new user.
		waitUntil(register::isFinishing);
		assertEquals("注册成功！\n用户名为:alice", ShadowToast.getTextOfLatestToast());

		typeAndLogIn(login, "alice", "secret", false);
		waitUntil(LoginSession::isLoggedIn);
		// The new account gets id 2, after demo's 1.
		assertEquals("2", LoginSession.userId);
	}
}
