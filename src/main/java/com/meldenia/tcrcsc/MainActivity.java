/*
 * Home screen that, on a fresh start, loads stored credentials and settings from the Login and
 * Setting tables into StringCache and AppState. It then either opens the welcome screen or, when
 * the network is available, starts auto login. The login, logout, subscription and center buttons
 * check LoginSession. Results from the login, settings and welcome screens return through
 * onActivityResult, keyed by PageType ordinals. A long marker saved in the instance state lets a
 * recreated activity skip the database load and only restore button visibility.
 */
package com.meldenia.tcrcsc;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.PageType;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginResult;
import com.meldenia.login.LoginSession;
import com.meldenia.my_center.MyCenterActivity;
import com.meldenia.mysubscription.CollectPositionActivity;
import com.meldenia.setting.SettingActivity;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.ContextHolder;
import com.meldenia.storage.LoginDao;
import com.meldenia.storage.SettingDao;
import com.meldenia.storage.StringCache;
import com.meldenia.welcome.WelcomeActivity;

public class MainActivity extends BaseActivity {
	/**
	 * Written under the key end in onSaveInstanceState; onCreate compares against it to tell a
	 * restore from a fresh start.
	 */
	private final long sentinel = 1L;

	private void syncLoginState() {
		// AppState.autoLogin holds the stored setting. A value of 1 enables it, and login opens
		// only if cached credentials exist.
		LoginSession.autoLogin = (AppState.autoLogin == 1);
		if (AppState.autoLogin == 1 && StringCache.values.size() > 0) {
			bt_Login(null);
		}
	}

	/**
	 * Login and logout buttons are kept mutually exclusive: one is VISIBLE and the other
	 * INVISIBLE, which still keeps its layout space.
	 */
	private void showLoggedOutButtons() {
		((Button) this.findViewById(R.id.button_login)).setVisibility(View.VISIBLE);
		((Button) this.findViewById(R.id.button_logout)).setVisibility(View.INVISIBLE);
	}

	private void showLoggedInButtons() {
		((Button) this.findViewById(R.id.button_login)).setVisibility(View.INVISIBLE);
		((Button) this.findViewById(R.id.button_logout)).setVisibility(View.VISIBLE);
	}

	@Override
	public final void cancelRequest() {
	}

	public void bt_Login(final View view) {
		final Intent intent = new Intent(this, LoginActivity.class);
		// The request code is the TYPE_LOGIN ordinal, which onActivityResult maps back through
		// PageType.values().
		this.startActivityForResult(intent, PageType.TYPE_LOGIN.ordinal());
	}

	public void bt_Logout(final View view) {
		// Clears the session and then toggles the buttons inline, the same way
		// showLoggedOutButtons does.
		LoginSession.reset();
		((Button) this.findViewById(R.id.button_login)).setVisibility(View.VISIBLE);
		((Button) this.findViewById(R.id.button_logout)).setVisibility(View.INVISIBLE);
		Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show();
	}

	/** 点击我的订阅跳转 */
	public void bt_MySubscription(View view) {
		// Logged-out users get a toast and the login screen instead, and the subscription screen
		// is not opened after login returns.
		if (LoginSession.isLoggedIn()) {
			Intent intent = new Intent(this, CollectPositionActivity.class);
			this.startActivity(intent);
		} else {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			bt_Login(view);
		}
	}

	/** 点击我的中心 */
	public void bt_Mycenter(final View view) {
		if (LoginSession.isLoggedIn()) {
			Intent intent = new Intent(this, MyCenterActivity.class);
			this.startActivity(intent);
		} else {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			bt_Login(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode indexes PageType.values() directly, so a code outside its range would throw
		// ArrayIndexOutOfBoundsException.
		switch (PageType.values()[requestCode]) {
		case TYPE_LOGIN:
			// Only LOGIN_SUCCESS changes the buttons; any other result leaves them as they were.
			if (resultCode == LoginResult.LOGIN_SUCCESS.ordinal()) {
				this.showLoggedInButtons();
			}
			break;
		case TYPE_SETTING:
			// Settings may have logged the user out, so visibility is recomputed from
			// LoginSession.
			if (LoginSession.isLoggedIn()) {
				this.showLoggedInButtons();
			} else {
				this.showLoggedOutButtons();
			}
			break;
		case TYPE_WECOME:
			// After the welcome screen returns, auto login is attempted only when the network is
			// up.
			if (this.isNetworkAvailable()) {
				this.syncLoginState();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		try {
			final EditText edittext_search = (EditText) this.findViewById(R.id.editText_search);
			edittext_search.setOnTouchListener(new SearchOpenListener(this));
			// A fresh start is taken when there is no saved state, the state is empty, or the end
			// marker differs; e.g. after onSaveInstanceState the marker is 1, and the else branch
			// only restores the buttons.
			if (savedInstanceState == null || savedInstanceState.isEmpty()
					|| savedInstanceState.getLong("end") != sentinel) {
				if (LoginSession.isLoggedIn()) {
					showLoggedInButtons();
				} else {
					showLoggedOutButtons();
				}
				try {
					ContextHolder contextHolder = new ContextHolder(this);
					try {
						// The database must be initialized before getInstance or peekInstance are
						// used below.
						AppDatabase.initialize(contextHolder.context);
						LoginDao loginDao = AppDatabase.getInstance().loginDao;
						SQLiteDatabase database = null;
						Cursor cursor = null;
						try {
							database = AppDatabase.peekInstance().openReadable();
							cursor = database.query("Login", new String[] { "userName", "userPsw" }, null, null, null,
									null, null);
							// The getCount() check guards moveToFirst; each row's userName and
							// userPsw pair goes into StringCache, which syncLoginState later
							// checks for size greater than 0.
							if (cursor.getCount() != 0) {
								cursor.moveToFirst();
								do {
									StringCache.put(cursor.getString(cursor.getColumnIndex("userName")),
											cursor.getString(cursor.getColumnIndex("userPsw")));
								} while (cursor.moveToNext());
							}
						} catch (Exception e) {
							Log.i("LOG_I_TCRCSC", e.getMessage());
						} finally {
							// Cursor and database are closed in finally, so a failed query does
							// not leave them open.
							if (cursor != null) {
								cursor.close();
							}
							if (database != null) {
								database.close();
							}
						}
						SettingDao settingDao = AppDatabase.getInstance().settingDao;
						try {
							// Cursor and database are stored on the shared settingDao fields
							// rather than in locals.
							settingDao.database = AppDatabase.peekInstance().openReadable();
							settingDao.cursor = settingDao.database.query("Setting", new String[] { "autoLogin",
									"welcome", "updateSoftware" }, null, null, null, null, null);
							// An empty Setting table gets default rows, and AppState keeps its
							// current values; otherwise only the first row is read.
							if (settingDao.cursor.getCount() == 0) {
								SettingDao.insertDefaultSettings();
							} else {
								settingDao.cursor.moveToFirst();
								AppState.autoLogin = settingDao.cursor.getInt(settingDao.cursor.getColumnIndex("autoLogin"));
								AppState.welcomeShown = settingDao.cursor.getInt(settingDao.cursor.getColumnIndex("welcome"));
								AppState.updateSoftwareTime = settingDao.cursor.getString(settingDao.cursor
										.getColumnIndex("updateSoftware"));
							}
							settingDao.database.close();
							settingDao.cursor.close();
						} catch (Exception e) {
							Log.i("LOG_I_TCRCSC", e.getMessage());
						} finally {
							if (settingDao.cursor != null) {
								settingDao.cursor.close();
							}
							if (settingDao.database != null) {
								settingDao.database.close();
							}
						}
					} catch (Exception exception) {
						// A failure anywhere in loading is logged, and control still reaches the
						// welcome or auto-login step below.
						Log.i("LOG_I_TCRCSC", exception.getMessage());
					}
					// When welcomeShown is 0, the welcome screen opens and setWelcomeShown is called.
					// Auto login then waits for that screen's result.
					if (AppState.welcomeShown == 0) {
						final Intent intent = new Intent(this, WelcomeActivity.class);
						this.startActivityForResult(intent, PageType.TYPE_WECOME.ordinal());
						final SettingDao settingDao = AppDatabase.getInstance().settingDao;
						settingDao.setWelcomeShown();
					} else {
						if (this.isNetworkAvailable()) {
							this.syncLoginState();
						}
					}
				} catch (Exception exception) {
					Log.e("LOG_E_TCRCSC", exception.getMessage());
				}
			} else {
				if (LoginSession.isLoggedIn()) {
					showLoggedInButtons();
				} else {
					showLoggedOutButtons();
				}
			}
		} catch (Exception exception) {
			Log.e("LOG_E_TCRCSC", exception.getMessage());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the menu key opens settings.
		if ((event.getAction() == KeyEvent.ACTION_UP) && (KeyEvent.KEYCODE_MENU == keyCode)) {
			final Intent intent = new Intent(this, SettingActivity.class);
			this.startActivityForResult(intent, PageType.TYPE_SETTING.ordinal());
		}
		// The event is passed on to the superclass, and its result is returned whether or not
		// settings opened.
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks the bundle so that the next onCreate takes the restore branch.
		outState.putLong("end", sentinel);
	}
}
