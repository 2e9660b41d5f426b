/*
 * Error kinds that SoapTask reports. ResultHandler maps them by ordinal, not by code, so the order
 * of the entries must stay as it is. BaseActivity.onResult shows message to the user.
 */
package com.meldenia.activity;

public enum ErrorCode {

	ERR_NONE(0x0000, "NONE"),
	ERR_ERR(1, "\u9519\u8bef"),
	ERR_SOAPTIMEOUT(0x0002, "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e"),
	ERR_SOAPCONNECT(0x0003, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");

	int code = 0;
	String message = "";

	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return  "eTYPEERR" + this.message;
	}
}
