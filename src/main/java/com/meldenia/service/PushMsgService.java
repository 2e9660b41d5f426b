/*
 * Started service that runs PushPollingTask on its own thread from onCreate. It schedules one
 * version check five seconds later when the stored last-update time is empty or at least a whole
 * day away from now, calling setUpdateSoftwareTime before scheduling. parseNewMessages fills
 * MessageStore from a new-message reply, and onDestroy only raises stopped.
 */
package com.meldenia.service;

import a.a.a.h;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.meldenia.new_message.MessageItem;
import com.meldenia.new_message.MessageStore;
import com.meldenia.storage.AppState;
import com.meldenia.storage.AppDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

@SuppressLint("HandlerLeak")
public class PushMsgService extends Service {
	
	Handler handler = new PushMessageHandler(this); 
	Thread pollThread = null;
	 
	/**
	 * Checked by PushPollingTask before each cycle; since the loop sleeps between checks, the
	 * thread ends up to 60 seconds after onDestroy.
	 */
	boolean stopped = false;										//线程控制标志
	final String pushAction = "tcrcsc_PushMsgService_push"; 

	@SuppressWarnings("unchecked")
	static void parseNewMessages(h result) {
		// count is stored before the list is read, and when it is positive the loop follows the
		// list's actual size, not count. A non-numeric msg_type throws midway, leaving the items
		// already added in MessageStore.
		int count = Integer.parseInt(result.a("list_info_count").toString());
		MessageStore.count = count;
		if (count > 0) {
			Vector<h> retList = (Vector<h>) result.a("list_info");
			for (int i = 0; i < retList.size(); i++) {
				h retItem = retList.get(i);						
				MessageItem item = new MessageItem();
				item.content = retItem.a("msg").toString();
				item.number = retItem.a("msg_id").toString();
				item.type = Integer.parseInt(retItem.a("msg_type").toString());
				MessageStore.addMessage(item);				
			}
		}
	}
	 
	public PushMsgService() {		
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	   
	@Override
	public void onCreate() {
		super.onCreate();
		pollThread = new Thread(new PushPollingTask(this)); 	   
		pollThread.start();
		try {	
			
			 boolean checkDue = false;
					
					 // updateSoftwareTime must be in "yyyy-MM-dd HH:mm:ss" form. An unparsable value is
					 // logged and no update check is scheduled.
					 if (AppState.updateSoftwareTime!=null&&AppState.updateSoftwareTime.length()!=0) {					 
							//上次更新软件的时间
							SimpleDateFormat  format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date lastUpdate=format.parse(AppState.updateSoftwareTime);
							Date curDate=new Date();
							// Whole days by truncating integer division: 30 hours gives 1 and
							// makes a check due, 23 hours gives 0 and does not. A stored time 30
							// hours in the future gives -1, which also counts as due.
							long days=(curDate.getTime()-lastUpdate.getTime())/(24*60*60*1000);							
							// 与当前时间相差一天以上就更新
							if (days != 0) {								
								AppDatabase.getInstance().settingDao.setUpdateSoftwareTime();
								checkDue = true;
							}
						
					} else {
						AppDatabase.getInstance().settingDao.setUpdateSoftwareTime();
						checkDue = true;
					}				
					
					if (checkDue)  {						
						//更新软件
						Timer timer = new Timer();			//定时器
						UpdateCheckTask task = new UpdateCheckTask(this, timer);	
						// Runs once after 5 seconds; the task then cancels this timer itself.
						timer.schedule(task, 5 * 1000);		
					}
					
		} catch (ParseException e) {			
			Log.e("LOG_E_TCRCSC",e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {	
			Log.e("LOG_E_TCRCSC",e.getMessage());
			e.printStackTrace();
		
		}
	 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopped = true;
	}
}
