package com.meldenia.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldenia.activity.AppConfig;

final class ModeSelectListener implements DialogInterface.OnClickListener
{

  ModeSelectListener(Activity paramActivity)
  {
    this.activity = paramActivity;
  }
  
  /**
   * Indices 0, 1 and 2 set appCode to "101", "103" and "104" and relaunch; any other index does
   * nothing.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if(paramInt==0)
    {
      AppConfig.appCode = "101";
      activity.finish();
      // A new instance of the same class starts, so it sees the new appCode.
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
    if(paramInt==1)
    {
      AppConfig.appCode = "103";
      activity.finish();
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
    if(paramInt==2)
    {
      AppConfig.appCode = "104";
      activity.finish();
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
  }
  
  private final Activity activity;
}
