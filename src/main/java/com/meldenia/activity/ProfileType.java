/*
 * Profile field kinds. Each code equals its ordinal plus one, and toString gives the bare label
 * for display.
 */
package com.meldenia.activity;

public enum ProfileType {
	
	TPYE_EDUCATION(0x0001, "\u5b66\u5386"),
	TPYE_MAJOR(0x0002, "\u4e13\u4e1a\u5927\u7c7b"),
	TPYE_PROPERTY(0x0003, "\u4eba\u5458\u6027\u8d28");
	
	public int code = 0;
	public String label = "";
	
	ProfileType(int code, String label) {
		this.code = code;
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
