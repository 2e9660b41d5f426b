/*
 * Plain holder for one message's text, time and replyer value.
 */
package com.meldenia.setting;

public final class ProfileInfo
{
  public String message = null;

  public String time = null;

  public String replyer = null;
}
