/*
 * Screen that lists the user's questions. onCreate sends a list request built from the login
 * session and the "myquestion" intent extra, and shows a progress dialog if a request was created.
 * onResult turns an OK reply into MyQuestionItem objects in questions, then populateQuestions maps
 * each one to a row for MyQuestionAdapter and attaches a click listener. Any other err_info value
 * is shown as a toast and the screen closes.
 */
package com.meldenia.setting;

import a.a.a.h;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;
import com.meldenia.dialog.ProgressController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public  class MyQuestionActivity extends BaseActivity {
	//我的问题
	private ListView questionList = null;						//问题列表
	private MyQuestionAdapter questionAdapter = null;			//适配类	
	private List requestParams = null;   						//请求param列表
	  //问题集合列表
	List questions = null;      									
	/**
	 * Turns each item in questions into a map of five string entries and sets a new adapter.
	 * msg_id is kept in every map but left out of the key array given to the adapter, which names
	 * only title, time, reply count and new flag. questions must already be filled; only onResult
	 * calls this, right after building it.
	 */
	@SuppressWarnings("unchecked")
	private void populateQuestions() {
		ArrayList<Map<String, String>> questionItems = new ArrayList<Map<String, String>>();
		for(int i = 0; i < questions.size(); i++) {
			Map<String, String>itemMap = new HashMap<String, String>(); 
			itemMap.put("msg_id", ((MyQuestionItem)questions.get(i)).msgId);    
			itemMap.put("textView_mq_title", ((MyQuestionItem)questions.get(i)).title);
			itemMap.put("textView_mq_time", ((MyQuestionItem)questions.get(i)).time);   
			itemMap.put("textView_mq_num", ((MyQuestionItem)questions.get(i)).replyNum);
			itemMap.put("imageView_mq", ((MyQuestionItem)questions.get(i)).isNew);			
			questionItems.add(itemMap);
		}		
		questionAdapter = new MyQuestionAdapter(this,this, questionItems,
		new String[] { "textView_mq_title", "textView_mq_time", "textView_mq_num", "imageView_mq"
		});		
		questionList.setAdapter(questionAdapter);
		questionList.setOnItemClickListener(new MyQuestionItemClickListener(this));		
	}
	  //服务器返回数据处理
	@SuppressWarnings("unchecked")
	@Override
	 protected final void onResult(Message msg, ErrorCode err) {
		super.onResult(msg, err);
		
		// On a reported error nothing is drawn here beyond what the base onResult does.
		if( err != null && err != ErrorCode.ERR_NONE ) { 

		} else {
			try {
				h result = (h)msg.obj;				     
				String status = result.a("err_info").toString();
				if (status.equals("OK")) {					
					MyQuestionItem questionItem = null;
					questions = new ArrayList<MyQuestionItem>(); 
			        String msgId = null;
			        String msgTitle = null;
			        String msgTime = null;
			        String replyNum = null;
			        String isNew = null;			
				  	Vector<h> retList = (Vector<h>) result.a("list_info");
			        for (int i = 0; i < retList.size(); i++) {
			        	questionItem = new MyQuestionItem();
						h retItem = retList.get(i);

						msgId = retItem.a("msg_id").toString();
						msgTitle = retItem.a("msg_title").toString();
						msgTime = retItem.a("msg_time").toString();
						replyNum = retItem.a("msg_reply_total_num").toString();
						isNew = retItem.a("msg_new").toString();

						questionItem.msgId = msgId;
						questionItem.title = msgTitle;
						questionItem.time = msgTime;
						// Shows one more than the server's reply total, so "3" becomes "4". A
						// non-numeric value throws, the catch prints it, and no list is shown.
						questionItem.replyNum = Integer.toString(Integer.parseInt(replyNum) + 1);
						questionItem.isNew = isNew;

						questions.add(questionItem);
			        }
					populateQuestions();
					
				} else {							
					// Any status other than OK is shown as text and the screen closes.
					Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
					finish();
				}
			} catch (Exception e) {			  	
				System.err.print(e.getMessage());
			}
		}
	 }
	
	public void bt_Back(View v)
	{
	        finish();  
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myquestion);						//加载我的问题布局
			this.questionList = (ListView)findViewById(R.id.listView_myquestion);
			Intent myquestion = getIntent();
			String msgType = myquestion.getStringExtra("myquestion");
			// Positional values with no names attached: user ID, user name, then the message type,
			// in that order.
			this.requestParams = new ArrayList<Object>(); 		
			requestParams.add(LoginSession.userId);				//userId
			requestParams.add(LoginSession.userName);			//userName
			requestParams.add(msgType);							//msgType
		  
			this.soapTask = UserMessageRequests.fetchQuestionList(this.requestParams,     //发送请求
					  this.handler);
			
			// A null task means no request went out, so no loading dialog is shown.
			if( this.soapTask != null ) {
				this.loadingDialog = new ProgressController();
				this.loadingDialog.show("加载数据", "正在加载数据中,请稍等...", this);
			}	
	}

}
