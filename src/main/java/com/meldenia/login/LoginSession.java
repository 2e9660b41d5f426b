/*
 * Static login state shared across the process and written by LoginActivity.onResult; reset clears
 * the flags, id and name but keeps password, and always returns true.
 */
package com.meldenia.login;

// 登陆会话
public final class LoginSession {
	
	private static boolean loggedIn = false;    // 是否已经登陆
	
	public static String userId = "";			// 用户ID
	public static String userName = "";         // 用户名
	public static String password ="0";         // 用户密码值
	public static boolean autoLogin = false;    // 自动登陆标记
	
	// 设置是否登陆
	public static void setLoggedIn(boolean b){
		loggedIn = b;
	}
	// 是否已经登陆
	public static boolean isLoggedIn(){
		return loggedIn;
	}
	
	// 重置数据
	public static boolean reset() {
		loggedIn = false;
    	autoLogin = false;
    	userId = "";
    	userName = "";
		return true;
	}
}
