/*
 * Handles each reply posted to the service's shared handler. It first clears MessageStore, then
 * branches on the type value of the vector's second element. Type 1 stores update details in
 * UpdateInfo and opens UpdateSoftwareActivity for a newer version. Type 2 goes to
 * PushMsgService.parseNewMessages. A broadcast with pushAction follows whenever MessageStore.count
 * is above zero.
 */
package com.meldenia.service;

import a.a.a.h;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.meldenia.new_message.MessageStore;
import com.meldenia.setting.UpdateInfo;
import com.meldenia.setting.UpdateSoftwareActivity;

import java.util.Vector;

/**
 * 监听接收消息
 */
@SuppressLint("HandlerLeak")
final class PushMessageHandler extends Handler {	
	final PushMsgService service;
	
	PushMessageHandler(PushMsgService service) {	
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message m) {
		super.handleMessage(m);
		
		try {
			try {	
				MessageStore.clearAll();

				if (m != null) {				
					@SuppressWarnings("unchecked")
					Vector<h> list = (Vector<h>) m.obj;
	 				// Index 1 is read, so the vector must hold at least two elements; a shorter
	 				// one makes get throw, and the inner catch logs it.
	 				h result = list.get(1);

					int type = Integer.parseInt(result.a("type").toString());
					switch (type) {
					case 1 : 
						UpdateInfo.downloadUrl = result.a("new_software_url").toString();		
						UpdateInfo.setMustUpdate(result.a("must_update").toString());		
						UpdateInfo.setNewVersion(result.a("new_version").toString());
											
						//1.1 为当前软件版本
						if(UpdateInfo.newVersion - 1.1 > 0.01 ) {
							 
							// Reached only when newVersion exceeds 1.1 by more than 0.01. For 1.2
							// the difference is 0.1, so the update screen opens; for 1.1 it is 0
							// and nothing happens.
							Intent mintent=new Intent(service,UpdateSoftwareActivity.class);	
							//添加！否则会出异常
							mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
							service.startActivity(mintent);						
							Toast.makeText(service, "软件有新的版本更新", Toast.LENGTH_SHORT).show();
							
						}	
						
						break;
					case 2 : 
						PushMsgService.parseNewMessages(result);
						
						break;
					}
				}
				
			} catch (Exception e) {	
				  Log.e("LOG_E_TCRCSC",e.getMessage());
			}
			
		    // Runs even after a parse failure, because the inner catch swallows it.
		    if (MessageStore.count > 0) {
		    	service.sendBroadcast(new Intent(service.pushAction));
		    }
			
		} catch (Exception e) {	
			  Log.e("LOG_I_TCRCSC",e.getMessage());
		}
	}
}
