/*
 * Builds the settings screen's option list from SettingType entries: Login and Register when
 * logged out, or Logout when logged in, followed by the fixed options. Clicks on the list go to
 * SettingItemClickListener. The screen also runs an auto-login toggle whose state starts from
 * AppState.autoLogin and is written back when the screen pauses.
 */
package com.meldenia.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.meldenia.activity.BaseActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.AppState;
import com.meldenia.storage.SettingDao;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
  /**
   * Current toggle state; it is flipped by bt_AutoLoginSwitch and only stored on pause.
   */
  private boolean autoLoginOn = false;
  ListView settingList = null;
  private ArrayList itemList = null;
  private SimpleAdapter adapter = null;

  /**
   * Each row map carries the visible label under "textView_description" and the SettingType code
   * under "index", which SettingItemClickListener reads back to choose the action.
   */
  private void addItem(String description, int itemIndex) {
    Map map = new HashMap();
    map.put("textView_description", description);
    map.put("index", itemIndex);
    itemList.add(map);
  }

  /**
   * Button click handler named in the layout; it flips autoLoginOn and swaps the button image to
   * match.
   */
  public void bt_AutoLoginSwitch(View view) {
    Button autoLoginButton = (Button) findViewById(R.id.button_auto_login);
    if (autoLoginOn) {
      autoLoginButton.setBackgroundResource(R.drawable.setting_swich_auto_login_off1_1);
      autoLoginOn = false;
    } else {
      autoLoginButton.setBackgroundResource(R.drawable.setting_swich_auto_login_on1_1);
      autoLoginOn = true;
    }
  }

  public void bt_Back(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting);

    this.settingList = (ListView) findViewById(R.id.listView_setting);
    this.itemList = new ArrayList();
    // The login state at creation decides which account rows appear, and the list is not rebuilt
    // if that state changes while the screen is open.
    if (LoginSession.isLoggedIn()) {
      addItem(SettingType.eSETTPYE_LOGOUT.label, SettingType.eSETTPYE_LOGOUT.code);
    } else {
      addItem(SettingType.eSETTPYE_LOGIN.label, SettingType.eSETTPYE_LOGIN.code);
      addItem(SettingType.eSETTPYE_REGISTER.label, SettingType.eSETTPYE_REGISTER.code);
    }
    addItem(SettingType.eSETTPYE_CLEARUSERDATA.label, SettingType.eSETTPYE_CLEARUSERDATA.code);
    addItem(SettingType.eSETTPYE_QUESTANDSUGGEST.label, SettingType.eSETTPYE_QUESTANDSUGGEST.code);
    addItem(SettingType.eSETTPYE_UPDATE.label, SettingType.eSETTPYE_UPDATE.code);
    addItem(SettingType.eSETTPYE_ABOUT.label, SettingType.eSETTPYE_ABOUT.code);
    addItem(SettingType.eSETTPYE_QUIT.label, SettingType.eSETTPYE_QUIT.code);
    // Only the label is bound to a view; "index" stays in the map for the click listener.
    this.adapter =
        new SimpleAdapter(this, this.itemList, R.layout.setting_listview_style, new String[] {"textView_description"},
            new int[] {R.id.textView_description});
    this.settingList.setAdapter(this.adapter);
    this.settingList.setOnItemClickListener(new SettingItemClickListener(this));

    // AppState.autoLogin holds 1 for on, and any other value shows the off image.
    autoLoginOn = AppState.autoLogin == 1;
    Button autoLoginButton = (Button) findViewById(R.id.button_auto_login);
    if (autoLoginOn)
      autoLoginButton.setBackgroundResource(R.drawable.setting_swich_auto_login_on1_1);
    else
      autoLoginButton.setBackgroundResource(R.drawable.setting_swich_auto_login_off1_1);
  }

  @Override
  protected void onPause() {
    super.onPause();

    try {
      SettingDao settingDao = AppDatabase.getInstance().settingDao;
      // AppState.autoLogin changes only when setAutoLogin returns true, so the in-memory value
      // follows what was stored; on an exception the trace is printed and the old value is kept.
      if(SettingDao.setAutoLogin(autoLoginOn)) {
        AppState.autoLogin = (autoLoginOn ? 1:0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
