/*
 * Collects registration details, checks them on the device and sends them through
 * RegisterTaskLauncher, whose background SOAP task returns its reply to onResult through the
 * inherited handler. The screen closes only when err_info starts with "OK", the user id is not "0"
 * and the returned user name is not empty. Any other reply shows the error text in a dialog and
 * leaves the form filled in.
 */
package com.meldenia.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import a.a.a.h;
import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.tcrcsc.R;

// 注册界面
public class RegisterActivity extends BaseActivity {
	
	/**
	 * Looked up once in onCreate and read again on each register click.
	 */
	private AutoCompleteTextView userNameInput = null;
	private EditText passwordInput = null;
	private EditText confirmInput = null;
	private EditText telInput = null;
	private EditText emailInput = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		userNameInput = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView_user_name);
		passwordInput = (EditText)findViewById(R.id.editText_user_psw);
		confirmInput = (EditText)findViewById(R.id.editText_user_psw_confirm);
		telInput = (EditText)findViewById(R.id.editText_tel);
		emailInput = (EditText)findViewById(R.id.editText_email);
	}
	
	// 点击返回按钮
	public void bt_Back(View v) {
		// 关闭此页面
		this.finish();
	}
	
	// 点击注册按钮
	public void bt_Register(View v) {
		// 检查网络状况
		if (!isNetworkAvailable()){   
			return;
		}
  
		// 获取页面各输入框内输入的内容
		String usernameStr = userNameInput.getText().toString();
		String pswStr = passwordInput.getText().toString();
		String pswConfirmStr = confirmInput.getText().toString();
		String emailStr = emailInput.getText().toString();
		String teleStr = telInput.getText().toString();
  
		// 有必填项为空时提示填写完整
		if (pswStr.equals("")||pswConfirmStr.equals("")||usernameStr.equals("")||teleStr.equals("")) {
			Toast.makeText(this, "还有内容未填写，请填写完整！", Toast.LENGTH_SHORT).show();
		} else if (teleStr.length()!=11){
			Toast.makeText(this, "电话号码格式错误！", Toast.LENGTH_SHORT).show();
		} else {
			// The two passwords must match exactly, including letter case and spaces.
			if (pswStr.equals(pswConfirmStr))	{
				// 发起注册请求
				soapTask = RegisterTaskLauncher.startRegister(usernameStr, pswStr, emailStr, teleStr, handler);
				
				// A null task means creating or starting it threw, and in that case the user sees
				// no message.
				if(null != soapTask) {
					Toast.makeText(this, "信息已发送，请等候处理结果", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "输入的密码不相同，请重新输入！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	// 有结果返回
	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		if(null == error || error == ErrorCode.ERR_NONE) {
			try{
				h result = (h)msg.obj;
				String errorInfo = result.a("err_info").toString();
				// The check is case-sensitive: "OK" or "OK: done" passes, but "ok" fails without
				// user_id being read.
				if(errorInfo.startsWith("OK")) {
					String userId = result.a("user_id").toString();
					String userName = result.a("user_name").toString();
					// 判断返回的用户ID是否为0
					if(userId.equals("0") == false && userName.length() != 0) {
						Toast.makeText(this, "注册成功！\n用户名为:" + userName , Toast.LENGTH_SHORT).show();
						finish();
					} else {
						// 显示注册失败信息
						MessageDialog.showMessage(this, "注册失败，请重新注册！错误信息：" + errorInfo);
					}
				} else {
					// 显示注册失败信息
					MessageDialog.showMessage(this, "注册失败，错误信息：" + errorInfo);
				}
			}catch(Exception ex) {
				// Failures while reading the reply are only printed, and the screen stays open.
				String err = ex.getMessage();
				System.err.println(err);
			}
		}
	}
}
