/*
 * Login outcome codes; LoginActivity returns the LOGIN_SUCCESS ordinal, not the code, and toString
 * adds a prefix to the label.
 */
package com.meldenia.login;

// 登陆结果
public enum LoginResult {
	LOGIN_NONE(0, "NONE"),
	LOGIN_SUCCESS(1, "登录成功"),
	LOGIN_FAILED(2, "登录失败"),
	LOGIN_ERR(3, "登录错误");
	
	LoginResult(int n, String s){
		code = n;
		label = s;
	}
	
	int code = 0;
	String label = "";
	
	// 显示字符串
	@Override
	public final String toString(){
		return "eTYPE_LOGIN" + label;
	}
}
