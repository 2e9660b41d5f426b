/*
 * Tests the login screen opened from the main screen. The cases are the empty-field toast, a
 * wrong-password dialog, and a successful login that fills LoginSession and flips the main
 * screen's buttons. On the next opening of the login screen, the remembered user name is offered
 * in the name field. A second test points SoapConfig at a local port with nothing listening and
 * expects the network-error dialog with the session still logged out.
 */
package com.meldenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.meldenia.AppTestBase;
import com.meldenia.soap.SoapConfig;
import com.meldenia.storage.AppState;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, opened from the main screen's login button. */
public class LoginTest extends AppTestBase {

	@Test
	public void emptyFieldsWrongPasswordThenSuccessBackToMainAndNameRemembered() {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);

		// An empty password is caught on the screen itself with a toast, so there is nothing to
		// wait for.
		typeAndLogIn(login, "demo", "", false);
		assertEquals("请输入帐号以及密码", ShadowToast.getTextOfLatestToast());

		typeAndLogIn(login, "demo", "654321", false);
		// The wrong password is rejected by the service, so the check waits for the loading dialog
		// to close before reading the alert.
		waitUntil(() -> login.loadingDialog == null);
		AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户名或密码错误！", shadowOf(wrong).getMessage().toString());
		assertFalse(LoginSession.isLoggedIn());
		assertFalse(login.isFinishing());

		typeAndLogIn(login, "demo", "123456", true);
		// The session flag is set by the asynchronous reply, so the check polls for it rather than
		// asserting right away.
		waitUntil(LoginSession::isLoggedIn);
		assertTrue(login.isFinishing());
		assertEquals("1", LoginSession.userId);
		assertEquals("demo", LoginSession.userName);
		assertEquals("auto-login box kept", 1, AppState.autoLogin);
		// Robolectric does not pass results between activities by itself, so the login's result
		// code is handed to main here; this is what swaps the visible buttons.
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_logout).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button_login).getVisibility());

		click(main, R.id.button_logout);
		click(main, R.id.button_login);
		LoginActivity again = openNext(main, LoginActivity.class);
		AutoCompleteTextView name = again.findViewById(R.id.autoCompleteTextView_user_name);
		name.setText("d"); // the drop-down itself needs window focus, which Robolectric does not give
		// The name field's adapter holds the remembered names, and "d" filters them down to the
		// one saved entry.
		assertEquals(1, name.getAdapter().getCount());
		assertEquals("demo", name.getAdapter().getItem(0));
	}

	@Test
	public void unreachableServiceIsShownOnTheLoginScreen() throws Exception {
		MainActivity main = startMain();
		click(main, R.id.button_login);
		LoginActivity login = openNext(main, LoginActivity.class);
		// Port 0 asks the OS for a free port, and closing the socket straight away leaves nothing
		// listening there, so the login request gets a refused connection.
		try (ServerSocket socket = new ServerSocket(0)) {
			SoapConfig.endpointUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/service_ws.php";
		}

		typeAndLogIn(login, "demo", "123456", false);
		waitUntil(() -> login.loadingDialog == null);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接错误，请检查网络设置", shadowOf(shown).getMessage().toString());
		assertFalse(LoginSession.isLoggedIn());
		assertFalse(login.isFinishing());
	}
}
