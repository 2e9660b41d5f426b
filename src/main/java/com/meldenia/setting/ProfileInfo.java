package com.meldenia.setting;

public final class ProfileInfo
{
  public String nickname = null;

  public String phone = null;

  public String email = null;
}
