/*
 * Shared static record of the latest update check, filled from server strings by
 * UpdateSoftwareActivity.onResult.
 */
package com.meldenia.setting;

import android.util.Log;

public final class UpdateInfo
{
  public static String downloadUrl = null;

  public static boolean mustUpdate = false;

  public static double newVersion = 0.0D;

  /**
   * "NONE" means false; otherwise only an integer value of 1 sets true, so "0" or "2" give false.
   * A non-numeric or null value is logged and the previous value is kept.
   */
  public static void setMustUpdate(String value)
  {
    try {
      if (value.equals("NONE"))
        mustUpdate = false;
      else {
        mustUpdate = (Integer.parseInt(value) == 1);
      }
    } catch (Exception e) {
      Log.e("LOG_I_TCRCSC", e.getMessage());
    }
  }

  /**
   * "NONE" resets the value to 0.0 and "1.3" gives 1.3, while bad input is logged and the old
   * value is kept.
   */
  public static void setNewVersion(String value) {
    try {
      if (value.equals("NONE"))
        newVersion = 0.0D;
      else
        newVersion = Double.parseDouble(value);
    } catch (Exception e) {
      Log.e("LOG_I_TCRCSC", e.getMessage());
    }
  }
}
