/*
 * Enumerates settings entries, each pairing a numeric code from 0 to 9 with a display label, where
 * NONE has an empty label.
 */
package com.meldenia.setting;

public enum SettingType {

	eSETTPYE_NONE(0, ""), eSETTPYE_LOGIN(1, "登录"), eSETTPYE_REGISTER(2, "注册"), eSETTPYE_LOGOUT(3, "注销"), eSETTPYE_CLEARUSERDATA(
			4, "清除数据"), eSETTPYE_QUESTANDSUGGEST(5, "问题与建议"), eSETTPYE_HELP(6, "帮助"), eSETTPYE_UPDATE(7, "更新"), eSETTPYE_ABOUT(
			8, "关于"), eSETTPYE_QUIT(9, "退出");

	/**
	 * Codes follow declaration order, so for every constant the code equals ordinal().
	 */
	int code = 0;
	String label = null;

	SettingType(int code, String label) {
		this.code = code;
		this.label = label;
	}
}
