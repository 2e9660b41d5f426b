/*
 * Result codes with labels; UserInfoActivity waits for eRst_ALTER's code 1.
 */
package com.meldenia.my_center;

public enum ResultType
{
	eRst_NONE(0, "无"),
	eRst_ALTER(1, "修改成功");

	int    code    = 0;
	String label   = null;

	ResultType(int code, String label)
	{
		this.code  = code;
		this.label = label;
	}
}
