/*
 * Sets AppConfig.appCode from the chosen list position, then finishes the current activity and
 * starts a new instance of its class under the new code.
 */
package com.meldenia.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldenia.activity.AppConfig;

final class ModeSelectListener implements DialogInterface.OnClickListener
{

  ModeSelectListener(Activity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    // Positions 0, 1 and 2 map to "101", "103" and "104". Any other position leaves both the code
    // and the activity unchanged.
    if(which==0)
    {
      AppConfig.appCode = "101";
      activity.finish();
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
    if(which==1)
    {
      AppConfig.appCode = "103";
      activity.finish();
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
    if(which==2)
    {
      AppConfig.appCode = "104";
      activity.finish();
      activity.startActivity(new Intent(activity,activity.getClass()));
    }
  }
  
  private final Activity activity;
}
