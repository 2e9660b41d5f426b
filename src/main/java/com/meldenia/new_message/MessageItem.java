/*
 * Plain record for one received message: type code, content text and number.
 */
package com.meldenia.new_message;

public final class MessageItem {
	public int type = 0;
	public String content = "";
	public String number = "0";
}
