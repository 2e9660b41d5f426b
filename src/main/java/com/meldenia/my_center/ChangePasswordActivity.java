/*
 * Form for changing the password. onCreate fills the username from LoginSession and gives the
 * submit button a ChangePasswordSubmitListener bound to this activity. onResult reads err_info: on
 * success it saves the new password into LoginSession and shows a confirm dialog whose callback is
 * ChangePasswordFinishCallback; otherwise it shows a failure message.
 */
package com.meldenia.my_center;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;
import a.a.a.h;

public class ChangePasswordActivity extends BaseActivity {
	EditText usernameField = null;
	EditText oldPasswordField = null;
	EditText newPasswordField = null;
	EditText confirmPasswordField = null;

	private Button submitButton = null;

	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		// Only successful replies are handled; on an error nothing happens beyond super.onResult.
		if (error == null || error == ErrorCode.ERR_NONE) {

			try {
				h obj = (h) msg.obj;

				// 服务器返回信息是否正确
				String err_info = obj.a("err_info").toString();
				// Any reply starting with "OK" counts as success; the session keeps the new
				// password for the next change.
				if (err_info.startsWith("OK")) {
					// The new password is read from the field when the reply arrives, not when the
					// request was sent, so whatever the field holds then is what gets stored.
					LoginSession.password = newPasswordField.getText().toString();
					// The callback is placed in MessageDialog's shared static field before
					// showConfirm, so the confirm dialog picks it up.
					MessageDialog.confirmCallback = new ChangePasswordFinishCallback(
							this);
					MessageDialog.showConfirm(this, "密码修改成功！");
				} else {
					MessageDialog.showMessage(this, "密码修改失败！");
				}
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
	}

	public void bt_Back(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);

		usernameField = (EditText) findViewById(R.id.editText_password_username);
		oldPasswordField = (EditText) findViewById(R.id.editText_old_pw);
		newPasswordField = (EditText) findViewById(R.id.editText_new_pw);
		confirmPasswordField = (EditText) findViewById(R.id.editText_new_pw_confirm);

		usernameField.setText(LoginSession.userName);

		submitButton = (Button) findViewById(R.id.button_edit);
		submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

}
