/*
 * Handles taps on the new-message list by reading the row map's "index" entry, turning it into a
 * MessageType through values(), and acting on that type. Application notices open
 * InterviewNoticeActivity. Questions and suggestions open MyQuestionActivity with the extra
 * "myquestion" set to "1" or "2". Notices show the first stored notice's content in a dialog.
 */
package com.meldenia.new_message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.meldenia.dialog.MessageDialog;
import com.meldenia.my_center.InterviewNoticeActivity;
import com.meldenia.setting.MyQuestionActivity;

import java.util.HashMap;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewMessageActivity activity;
	
	ItemClickListener(NewMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Object index = ((HashMap)activity.items.get(position)).get("index");
			// The index equals the enum ordinal because MessageType declares its constants with
			// indexes 0 to 4 in order, so a stored 3 yields eNM_APPLYNOTIFY.
			MessageType type = MessageType.values()[(Integer)index];
			
		    try {
		    	Intent intent;
		    	
		    	switch(type) {
		    	case eNM_APPLYNOTIFY:
		    		intent = new Intent(activity, InterviewNoticeActivity.class);
		        	activity.startActivity(intent);
		    		break;
		    	case eNM_QUESTION:
		    		intent = new Intent(activity, MyQuestionActivity.class);
		        	intent.putExtra("myquestion", "1");
		        	activity.startActivity(intent);
		    		break;
		    	case eNM_SUGGEST:
		    		intent = new Intent(activity, MyQuestionActivity.class);
		        	intent.putExtra("myquestion", "2");
		        	activity.startActivity(intent);
		    		break;
		    	case eNM_NOTICE:
		    		// Only the first entry of noticeList is shown; the row was added because that
		    		// list was non-empty at onCreate, and if it is empty now, get(0) throws into
		    		// the catch below.
		    		MessageDialog.showMessage(activity, ((MessageItem)MessageStore.noticeList.get(0)).content);
		    		break;
		    	default:
		    		break;
		    	}
		    } 
		    catch(Exception e) {
		    	Log.e("LOG_E_TCRCSC", e.getMessage());
		    }
		}
		catch(Exception e) {
			// Reached when the position is out of range or the "index" entry is missing or not an
			// Integer.
			Log.e("LOG_I_TCRCSC", e.getMessage());
		}
	}

}
