package com.meldenia.setting;

import android.util.Log;

public final class UpdateInfo
{
  public static String downloadUrl = null;

  public static boolean mustUpdate = false;

  public static double newVersion = 0.0D;

  public static void setMustUpdate(String sensitiveKey)
  {
    try {
      if (sensitiveKey.equals("NONE"))
        mustUpdate = false;
      else {
        mustUpdate = (Integer.parseInt(sensitiveKey) == 1);
      }
    } catch (Exception e) {
      Log.e("LOG_I_TCRCSC", e.getMessage());
    }
  }

  public static void setNewVersion(String sensitiveKey) {
    try {
      if (sensitiveKey.equals("NONE"))
        newVersion = 0.0D;
      else
        newVersion = Double.parseDouble(sensitiveKey);
    } catch (Exception e) {
      Log.e("LOG_I_TCRCSC", e.getMessage());
    }
  }
}
