/*
 * Lists one row per non-empty message category in MessageStore and closes itself five seconds
 * after opening. onCreate builds row maps in a fixed order: application notice, question,
 * suggestion, notice. It hands them to MessageAdapter and ItemClickListener and schedules
 * CloseTimerTask on a Timer, which onDestroy cancels. When MessageStore.count is not positive, the
 * activity finishes at once without building a list.
 */
package com.meldenia.new_message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.meldenia.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import com.meldenia.tcrcsc.R;

public class NewMessageActivity extends BaseActivity {
	/**
	 * Row maps shared with MessageAdapter for drawing and ItemClickListener for lookup by
	 * position; null unless count was positive.
	 */
	List items = null;
	
	private MessageAdapter adapter = null;
	
	Timer timer = null;
	
	/**
	 * Each row map carries the keys "index", "textView_items" and "imageView_items", which are the
	 * names MessageAdapter and ItemClickListener read.
	 */
	private static void addItem(int index, String text, int iconResId, List items) {
		Map item = new HashMap();
		item.put("index", index);
		item.put("textView_items", text);
		item.put("imageView_items", iconResId);
		items.add(item);
	}
	
	public void bt_Close(View v)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_message);
		
		// count gates the screen apart from the list sizes; a positive count with all four lists
		// empty shows an empty list that still closes after five seconds.
		if(MessageStore.count > 0) {
			ListView lv = (ListView) this.findViewById(R.id.listView_new_msg);
			items = new ArrayList();
			
			if(MessageStore.applyNotifyList.size() > 0) {
				addItem(MessageType.eNM_APPLYNOTIFY.index, MessageType.eNM_APPLYNOTIFY.text, MessageType.eNM_APPLYNOTIFY.iconResId, items);
			}
			
			if(MessageStore.questionList.size() > 0) {
				addItem(MessageType.eNM_QUESTION.index, MessageType.eNM_QUESTION.text, MessageType.eNM_QUESTION.iconResId, items);
			}
			
			if(MessageStore.suggestList.size() > 0) {
				addItem(MessageType.eNM_SUGGEST.index, MessageType.eNM_SUGGEST.text, MessageType.eNM_SUGGEST.iconResId, items);
			}
			
			if(MessageStore.noticeList.size() > 0) {
				addItem(MessageType.eNM_NOTICE.index, MessageType.eNM_NOTICE.text, MessageType.eNM_NOTICE.iconResId, items);
			}
			
			adapter = new MessageAdapter(this, this, items);
			lv.setAdapter(adapter);
			
			lv.setOnItemClickListener(new ItemClickListener(this));
			try {
				// close the page automatically after 5 seconds
				timer = new Timer();
				timer.schedule(new CloseTimerTask(this), 5000L);
			} catch(Exception e) {
				Log.e("LOG_E_TCRCSC", e.getMessage());
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try {
			// Cancelling drops the pending close task once the screen is gone; when count was not
			// positive, timer stayed null and this call throws into the catch.
			timer.cancel();
		}
		catch(Exception e) {
			Log.e("LOG_E_TCRCSC", e.getMessage());
		}
	}
}
