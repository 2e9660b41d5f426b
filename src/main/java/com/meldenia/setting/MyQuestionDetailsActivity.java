/*
 * Screen for one question and its replies. onCreate requests the details for the intent's msgId,
 * keeps the intent's msgtime and gives the commit button a SendReplyClickListener. onResult
 * handles two kinds of reply, told apart by type. A type of "2" is the outcome of sending a reply
 * and only shows a toast. Any other value is the details reply, which sets the title, keeps
 * msg_content, and rebuilds the reply list through populateReplies or an empty adapter.
 */
package com.meldenia.setting;

import a.a.a.h;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;
import com.meldenia.dialog.MessageDialog;
import com.meldenia.dialog.ProgressController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MyQuestionDetailsActivity extends BaseActivity {
																	//我的问题详情
	MyQuestionDetailAdapter replyAdapter = null;					//评论适配类
	ListView replyList = null;										//评论列表
	EditText replyInput = null;										//评论输入框
	
	private Button commitButton = null;								//问题提交按钮
	List requestParams = null;  									//请求param列表
	private List replies = null;									//回复列表
	ArrayList replyItems = null;									//回复项列表
	/**
	 * Scratch slot reused by populateReplies; afterwards it holds only the last map built.
	 */
	Map replyItem = null;											//回复项
	String msgTime = null;											//消息时间
   String msgContent = null;										//消息内容							
	/**
	 * Builds one map per ProfileInfo with message, time and replyer entries and sets a fresh
	 * adapter on replyList, replacing any earlier one. replies must be non-null.
	 */
	@SuppressWarnings("unchecked")		
	private void populateReplies() {
		this.replyItems = new ArrayList();
		for (int i = 0; i < this.replies.size(); i++) {
			this.replyItem = new HashMap();	
			this.replyItem.put("_reply_msg", ((ProfileInfo)this.replies.get(i)).message);
			this.replyItem.put("_reply_msg_time", ((ProfileInfo)this.replies.get(i)).time);
			this.replyItem.put("_reply_msg_replyer", ((ProfileInfo)this.replies.get(i)).replyer);			
			replyItems.add(this.replyItem);
		}
		this.replyAdapter = new MyQuestionDetailAdapter(this,this, this.replyItems,
		  new String[] { 
				"_reply_msg", "_reply_msg_time", "_reply_msg_replyer"				
		});
	  this.replyList.setAdapter(this.replyAdapter);	  
	}
	
	
	//服务器端处理完毕后回调
	@SuppressWarnings("unchecked")
	@Override
	 protected final void onResult(Message msg, ErrorCode err) {
		super.onResult(msg, err);
		
		// On a reported error nothing happens here beyond the base onResult.
		if( err != null && err != ErrorCode.ERR_NONE ) { 

		} else {
			try {
				h result = (h)msg.obj;	
				String type = result.a("type").toString();				
			    //消息交互
				if (type.equals("2")) {
					// A type of "2" answers a reply sent from this screen, so only its err_info is
					// checked and shown.
					String errInfo = result.a("err_info").toString();
					if (errInfo.equals("OK")) {		
						Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, errInfo, Toast.LENGTH_SHORT).show();
					}
				} else {				
					String status = result.a("err_info").toString();				
					if (status.equals("OK")) {
				      //显示标题	
						String msgTitle = result.a("msg_title").toString();
						TextView textView_title = (TextView)this.findViewById(R.id.textView_title);
						textView_title.setText(msgTitle);
						// Stored in the field; this class does not put it on screen.
						this.msgContent = result.a("msg_content").toString();	
						ProfileInfo reply = null;
						String replyMsg = null;
						String replyMsgTime = null;
						String replyReplyer = null;					
						this.replies = new ArrayList();	
						Vector<h> retList = (Vector<h>) result.a("reply_list_info");					
											
						// A missing reply list still gets an empty adapter, so the list is cleared
						// rather than left showing replies from an earlier load.
						if (retList != null) {				      
							for (int i = 0; i < retList.size(); i++) {
								reply = new ProfileInfo();
								h retItem = retList.get(i);

								replyMsg = retItem.a("reply_msg").toString();
								replyMsgTime = retItem.a("reply_msg_time").toString();
								replyReplyer = retItem.a("reply_msg_replyer").toString();

								reply.message = replyMsg;
								reply.time = replyMsgTime;
								reply.replyer = replyReplyer;

								this.replies.add(reply);
							}
							populateReplies();
						} else {
							//空列表数据						
							this.replyItems = new ArrayList();							
							this.replyAdapter = new MyQuestionDetailAdapter(this,this, this.replyItems,
							  new String[] { 
									"_reply_msg", "_reply_msg_time", "_reply_msg_replyer"
							});  //加载数据						  
					  this.replyList.setAdapter(this.replyAdapter);
						}
						
						
					} else {							
						// A non-OK details reply is shown in a dialog and, unlike the question
						// list screen, the activity stays open.
						MessageDialog.showMessage(this, status);
					}
				}
			} catch (Exception e) {			  	
				// Any exception while reading the reply is printed to standard error, and the
				// screen keeps what it already showed.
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
			setContentView(R.layout.myquestiondetails);						//加载问题详情布局
			this.replyList =(ListView)findViewById(R.id.listView_mq_details);
			this.replyInput =(EditText)findViewById(R.id.editText_mq_details);
			this.commitButton =(Button)findViewById(R.id.button_mq_commit);
			//发送评论
	
			this.commitButton.setOnClickListener(new SendReplyClickListener(this));
			
			Intent intent = getIntent();
			String msgId = intent.getStringExtra("msgId");					//消息ID   
			msgTime = intent.getStringExtra("msgtime");						//消息时间 
	
			// Positional values: user ID, user name and the question's msgId, in that order.
			this.requestParams = new ArrayList();
			requestParams.add(LoginSession.userId);						  
			requestParams.add(LoginSession.userName);	
			requestParams.add(msgId);	
			this.soapTask = UserMessageRequests.fetchQuestionDetails(requestParams,     //发送请求
			  this.handler);
	
			// No loading dialog when no request was created.
			if( this.soapTask != null ) {
				this.loadingDialog = new ProgressController();
				this.loadingDialog.show("加载数据", "正在加载数据中,请稍等...", this);
			}
		}
}
