/*
 * Registration outcome codes; LoginActivity compares a returned result code with the
 * REGISTER_SUCCESS ordinal, which is 1, and toString adds a prefix to the label.
 */
package com.meldenia.login;

// 注册信息枚举
public enum RegisterResult {
	REGISTER_NONE(0, "NONE"),
	REGISTER_SUCCESS(1, "注册成功"),
	REGISTER_FAILED(2, "注册失败"),
	REGISTER_ERR(3, "注册错误");
	
	RegisterResult(int n, String s){
		code = n;
		label = s;
	}
	
	int code = 0;
	String label = "";
	
	// 显示字符串
	@Override
	public final String toString(){
		return "eTYPE_REGISTER" + label;
	}
}
