/*
 * Runs the action for a tapped settings row. It reads the SettingType code saved under "index" in
 * the row map and dispatches on the matching enum constant, which opens screens, shows confirm
 * dialogs or exits the app.
 */
package com.meldenia.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldenia.activity.ActivityStack;
import com.meldenia.dialog.OkCancelDialog;
import com.meldenia.login.LoginActivity;
import com.meldenia.login.LoginSession;
import com.meldenia.login.RegisterActivity;

import java.util.HashMap;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
  final SettingActivity activity;

  SettingItemClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    try{
      // Row maps come from SettingActivity.addItem, and a row without an Integer under "index"
      // fails here and is only logged by the outer catch.
      Object index = ((HashMap) this.activity.settingList.getItemAtPosition(position)).get("index");
      int itemIndex = (Integer) index;

      try {
        // The code is used as an index into SettingType.values(), so each constant's code must
        // equal its ordinal; a code out of range throws and is shown as a toast by the inner
        // catch.
        switch(SettingType.values()[itemIndex]) {
        case eSETTPYE_NONE:
          break;
        case eSETTPYE_LOGIN:
          this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
          // Login closes the settings screen, unlike Register, so the list is rebuilt with the
          // current login state when settings is opened again.
          this.activity.finish();
          break;
        case eSETTPYE_REGISTER:
          this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
          break;
        case eSETTPYE_LOGOUT:
          try {
          // The dialog is given a LogoutCallback for this activity; any failure to build or show
          // it is logged and shown as a toast.
          OkCancelDialog okCancelDialog = new OkCancelDialog(this.activity, new LogoutCallback(this.activity));
          okCancelDialog.showOkCancel("设置", "确定要注销吗？", "确定", "取消");
          }catch(Exception e){
            Log.e("LOG_I_TCRCSC", e.getMessage());
            Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
          }
            break;
        case eSETTPYE_CLEARUSERDATA:
          try{
            OkCancelDialog okCancelDialog = new OkCancelDialog(this.activity, new ClearDataCallback(this.activity));
            okCancelDialog.showOkCancel("清除数据", "确定要清除个人数据吗？", "确定", "取消");
          }catch(Exception e){
            Log.e("LOG_E_TCRCSC", e.getMessage());
            e.printStackTrace();
          }
        break;
        case eSETTPYE_QUESTANDSUGGEST:
          // Without a network this option and the update option take no action here.
          if (this.activity.isNetworkAvailable()) {
            if (LoginSession.isLoggedIn()) {
              this.activity.startActivity(new Intent(this.activity, QuestionSuggestActivity.class));
            } else {
              Toast.makeText(this.activity, "请登录", Toast.LENGTH_SHORT).show();
            }
          }
          break;
        case eSETTPYE_UPDATE:
          if (this.activity.isNetworkAvailable()) {
            this.activity.startActivity(new Intent(this.activity, UpdateSoftwareActivity.class));
          }
          break;
        case eSETTPYE_ABOUT:
          this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
          break;
        case eSETTPYE_QUIT:
          // Finishes every activity on ActivityStack before the process ends.
          ActivityStack.finishAll();
          System.exit(0);
          break;
        default:
          break;
          }
      } catch (Exception e) {
         Log.e("LOG_I_TCRCSC", e.getMessage());
         Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } catch(Exception e) {
      Log.e("LOG_I_TCRCSC", e.getMessage());
    }
  }
}
