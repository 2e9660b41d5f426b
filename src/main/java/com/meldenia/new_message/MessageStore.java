/*
 * Process-wide static store that sorts received messages into four lists by type code. It keeps a
 * separate count that NewMessageActivity checks before showing anything.
 */
package com.meldenia.new_message;

import java.util.ArrayList;
import java.util.List;

public final class MessageStore {
	/**
	 * addMessage leaves this unchanged; only clearAll resets it here.
	 */
	public static int count = 0;
	
	public static List questionList = new ArrayList();
	public static List suggestList = new ArrayList();
	public static List applyNotifyList = new ArrayList();
	public static List noticeList = new ArrayList();
	
	public static void clearAll() {
		count = 0;
		questionList.clear();
		suggestList.clear();
		applyNotifyList.clear();
		noticeList.clear();
	}
	
	public static void addMessage(MessageItem item) {
		try {
			if(item != null) {
				// Codes 1 to 4 match the MessageType indexes for question, suggestion, application
				// notice and notice. Other codes and null items are dropped silently.
				switch(item.type) {
				case 1:
					questionList.add(item);
					break;
				case 2:
					suggestList.add(item);
					break;
				case 3:
					applyNotifyList.add(item);
					break;
				case 4:
					noticeList.add(item);
					break;
				default:
					break;
				}
			}
		}
		catch(Exception e) {
		}
	}
}
