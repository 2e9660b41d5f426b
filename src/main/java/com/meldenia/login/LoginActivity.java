/*
 * Shows the login screen and sends the typed name and password to LoginTaskLauncher. That class
 * runs a SOAP request on a background thread, and the inherited handler delivers the reply to
 * onResult. If the reply's user id is not "0", onResult fills the static LoginSession fields,
 * saves the credentials and the auto-login flag, adds the name as a key in the "Login_user_name"
 * preferences, and finishes with LOGIN_SUCCESS. onCreate runs the same path by itself when
 * LoginSession.autoLogin is set and StringCache holds entries.
 */
package com.meldenia.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import a.a.a.h;
import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.activity.PageType;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.dialog.ProgressController;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.LoginDao;
import com.meldenia.storage.SettingDao;
import com.meldenia.storage.StringCache;
import com.meldenia.tcrcsc.R;

// 登陆界面
public class LoginActivity extends BaseActivity {
	
	/**
	 * Set from the form in bt_Login and read again in onResult, so they must still hold the values
	 * that were sent.
	 */
	String userName = null;
	String password = null;
	boolean autoLogin = false;
	AutoCompleteTextView userNameInput = null; 
	/**
	 * Preferences whose keys are the names that logged in successfully; the stored values are
	 * always empty strings.
	 */
	SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		userNameInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView_user_name);
		// Must be assigned before the watcher is attached, because the setText calls below fire
		// the watcher, and it reads prefs.
		prefs = getSharedPreferences("Login_user_name", Context.MODE_PRIVATE);
		// A threshold of 1 shows suggestions after the first typed character.
		userNameInput.setThreshold(1);
		userNameInput.addTextChangedListener(new UserNameSuggestionWatcher(this));
		
		try{
			// 如果设置了自动登陆
			if(LoginSession.autoLogin && StringCache.values.size() > 0) {
				AutoCompleteTextView nameInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView_user_name);
				EditText passwordInput = (EditText) findViewById(R.id.editText_user_psw);
				CheckBox autoLoginBox = (CheckBox) findViewById(R.id.checkBox_auto_login);
				
				// 载入缓存中的用户名和密码
				for (String theKey : StringCache.values.keySet()) {
					// With several cache entries, the last key the map yields wins; with one
					// entry, that entry is used.
					userName = theKey;
					password = StringCache.values.get(theKey);
				}
				// bt_Login reads from the views rather than from the fields, so the cached values
				// must be put into the inputs first.
				nameInput.setText(userName);
				passwordInput.setText(password);
				autoLoginBox.setChecked(true);
				
				// 执行登陆操作
				bt_Login(null);
			}
		} catch (Exception ex) {
			Toast.makeText(this, "自动登录失败", Toast.LENGTH_SHORT).show();
			Log.i("LOG_I_TCRCSC", ex.getMessage());
		} finally {
			// Cleared on every path, so one set flag allows at most one auto-login try, even if
			// that try throws.
			LoginSession.autoLogin = false;
		}
	}
	
	// 点击返回按钮
	public void bt_Back(View v) {
		// 关闭此页面
		this.finish();
	}
	
	// 点击登陆按钮
	public void bt_Login(View v) {
		try{
			// 检查网络状态
			if (!isNetworkAvailable()){    
				// When no network is reported, nothing is sent and no progress dialog opens.
				return;
			}
	  
			EditText passwordInput = (EditText) findViewById(R.id.editText_user_psw);
			CheckBox autoLoginBox = (CheckBox) findViewById(R.id.checkBox_auto_login);
			
			// 获取页面中的帐号和密码
			this.userName = this.userNameInput.getText().toString();
			this.password = passwordInput.getText().toString();
			this.autoLogin = autoLoginBox.isChecked();
			
			// 检查用户名和密码的格式
			if( 0 == this.userName.length() || 0 == this.password.length()) {
				Toast.makeText(this, "请输入帐号以及密码", Toast.LENGTH_SHORT).show();
			} else {
				// 执行登陆操作
				soapTask = LoginTaskLauncher.startLogin(userName, password, handler);
				// startLogin returns null when creating or starting the task threw, so the dialog
				// opens only while a request is running.
				if(null != soapTask) {
					loadingDialog = new ProgressController();
					loadingDialog.show("登录", "正在登录中,请稍等...", this);
				}
			}
		} catch (Exception ex) {
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
			Log.i("LOG_I_TCRCSC", ex.getMessage());
		}
	}
	
	// 点击注册按钮
	public void bt_Register(View v) {
		startActivity(new Intent(this, RegisterActivity.class));
	}
	
	// 当向下个页面发起请求时,可通过此函数处理从下个页面获取的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is used as a PageType ordinal; a code outside 0 to values().length - 1
		// throws ArrayIndexOutOfBoundsException.
		PageType type = PageType.values()[requestCode];
		switch(type) {
			case TYPE_REGISTER:{
				// Compared with the RegisterResult ordinal, so a register result of 1
				// (REGISTER_SUCCESS) closes this screen as a successful login.
				if(resultCode == RegisterResult.REGISTER_SUCCESS.ordinal()) {
					finishWithSuccess();
				}
			} break;
			default:break;
		}
	}
	
	// 取消登陆请求
	@Override
	public final void cancelRequest() {
		
	}
	
	// 有结果返回
	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		// A null error counts as success, the same as ERR_NONE; any other error leaves this screen
		// unchanged.
		if(null == error || error == ErrorCode.ERR_NONE) {
			try{
				h result = (h)msg.obj;
				@SuppressWarnings("unused")
				String errorInfo = result.a("err_info").toString();
				// A user id of "0" means the login was refused; any other text, even an empty one,
				// counts as logged in.
				String userId = result.a("user_id").toString();
				
				// 判断返回的用户ID是否为0
				if(userId.equals("0") == false) {
					// 更新登陆会话信息
					LoginSession.setLoggedIn(true);
					// These fields are static, so other screens can still read them after this
					// activity finishes.
					LoginSession.userId = userId;
					LoginSession.userName = userName;
					LoginSession.password = this.password;
					
					// 保存帐号和密码到数据库
					LoginDao loginDao = AppDatabase.getInstance().loginDao;
					loginDao.insertLogin(userName, password);
					
					// 保存自动登陆标识到数据库
					SettingDao settingDao = AppDatabase.getInstance().settingDao;
					settingDao.setAutoLogin(autoLogin);
					
					// 记录自动登陆标识
					AppState.autoLogin = autoLogin ? 1 : 0;

					// 保存帐号到Xml文件
					prefs.edit().putString(LoginSession.userName, "").commit();
					
					// 完成流程
					finishWithSuccess();
				} else {
					// 更新登陆会话信息
					LoginSession.setLoggedIn(false);
					
					// Only the logged-in flag is cleared; saved credentials and preference keys
					// stay as they were.
					MessageDialog.showMessage(this, "用户名或密码错误！");
				}
			} catch(Exception ex) {
				// Reply failures are only printed; the screen stays open with no message to the
				// user.
				String err = ex.getMessage();
				System.err.println(err);
			}
		}
	}
	
	// 完成登陆
	private void finishWithSuccess() {
		// 设置返回结果
		setResult(LoginResult.LOGIN_SUCCESS.ordinal());
		// 关闭此页面
		this.finish();
	}
}
