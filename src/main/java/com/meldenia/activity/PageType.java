/*
 * Page kinds, each with a numeric code and a display label. Each code equals its entry's ordinal,
 * from 0 to 8. toString puts a fixed prefix before the label.
 */
package com.meldenia.activity;

public enum PageType {
	
	TPYE_NONE(0x0000, "NONE"),
	TYPE_LOGIN(0x0001, "\u767b\u5f55"),
	TYPE_REGISTER(0x0002, "\u6ce8\u518c"),
	TYPE_PAY(0x0003, "\u6708\u85aa"),
	TYPE_ADDRESS(0x0004, "\u5730\u533a"),
	TYPE_DATE(0x0005, "\u65f6\u95f4"),
	TYPE_SETTING(0x0006 , "\u8bbe\u7f6e"),
	TYPE_APPLYPOSITIONLEAVEANOTE(0x0007, "\u5e94\u8058\u7559\u8a00"),
	TYPE_WECOME(0x0008, "\u6b22\u8fce\u754c\u9762");
	
	int code = 0;
	String label = "";
	
	PageType(int code, String label) {
		this.code = code;
		this.label = label;
	}

	@Override
	public String toString() {
		return  "eTYPE" + this.label;
	}
}
