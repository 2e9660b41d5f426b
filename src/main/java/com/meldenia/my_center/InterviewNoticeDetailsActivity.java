/*
 * Shows one interview notice with its reply thread and lets the user send replies. onCreate reads
 * the notice id from the intent extra "id", starts the detail request and wires the commit button
 * to InterviewReplyClickListener. Both the detail reply and any reply result come back through
 * onResult, which tells them apart by their type value. A detail result fills the header views, an
 * InterviewNoticeDetail and the replies list, and showReplies then turns the replies into row maps
 * for an InterviewMessageAdapter.
 */
package com.meldenia.my_center;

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
import com.meldenia.dialog.MessageDialog;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class InterviewNoticeDetailsActivity extends BaseActivity{
	/**
	 * Package-visible state set from the detail reply: noticeId comes from the returned info, not
	 * from the intent extra, and sendTime and content below are set the same way.
	 */
	String noticeId = null;
	private InterviewNoticeDetail detail = null;
	/**
	 * InterviewReply objects parsed from reply_list; stays null until a detail result with info
	 * arrives.
	 */
	private List replies = null;
	List replyList = null;
	Map replyItem = null;
	InterviewMessageAdapter adapter = null;
	ListView listView = null;
	EditText replyInput = null;
	private Button commitButton = null;
    String content = null;
    
	String sendTime = null;

    public void bt_Back(View v) {
        finish();
    }
    /**
     * 通知回复列表
     */
    private void showReplies(){
    	// Requires replies to be set. Each InterviewReply becomes a map under _reply_msg and
    	// _reply_msg_time, the same keys passed to the adapter as its key array.
    	replyList = new ArrayList();
    	for(int i=0; i < this.replies.size(); i++){
    		replyItem = new HashMap();
    		
    		InterviewReply reply = (InterviewReply) replies.get(i);
    		replyItem.put("_reply_msg", reply.message);
    		replyItem.put("_reply_msg_time", reply.time);
    		
    		replyList.add(replyItem);
    	}

    	String[] str = {"_reply_msg","_reply_msg_time"};
    	// A new adapter is built and set on every call, replacing the one from any earlier detail
    	// result.
    	adapter = new InterviewMessageAdapter(this,this,replyList, str);
    	listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_notify_details);

    	listView = (ListView)findViewById(R.id.listView_in_details);

    	replyInput =  ((EditText)findViewById(R.id.editText_in_details));
    	commitButton = (Button)findViewById(R.id.button_in_commit);
    	
    	commitButton.setOnClickListener(new InterviewReplyClickListener(this));
    	
    	Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		
    	//取得通知详情
    	soapTask = MessageRequest.fetchMessageDetail(id, 
    								LoginSession.userId, handler);
    	// The loading dialog appears only if a request task was returned; a null task leaves the
    	// screen without one.
    	if(soapTask != null){
    		loadingDialog = new ProgressController();
    		loadingDialog.show("加载", "正在加载数据中,请稍等...",this);
    	}
    }

    @Override
    protected final void onResult(Message msg, ErrorCode data)
    {
    	super.onResult(msg, data);
    	// Replies are handled only when the code is null or ERR_NONE; for any other code nothing
    	// in this method runs past super.onResult.
    	if(data == null || data == ErrorCode.ERR_NONE){
    		try{
    			h obj = (h)msg.obj;
        		// 错误信息
        		String err_info = obj.a("err_info").toString();
        		
        		
        		String type = obj.a("type").toString();
        		//回复结果
        		if(type.equals("2")){
        			if(err_info.equals("OK")){
        				//提示
                		Toast.makeText(this, "回复成功！", Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(this, err_info, Toast.LENGTH_SHORT).show();
        			}
        			
        		}else{
        			if(err_info.equals("OK")){
                		h info = (h)obj.a("info");
                		if(info == null){
                			MessageDialog.showMessage(this, "信息获取错误！");
                		}else{
                			//ID
	                		this.detail = new InterviewNoticeDetail();
	                		this.noticeId = info.a("id").toString();
	                		String father_id = info.a("father_id").toString();
	                		String receiver_id = info.a("receiver_id").toString();
	                		String receiver_name = info.a("receiver_name").toString();
	                		String company_id = info.a("company_id").toString();
	                		String company_name = info.a("company_name").toString();
	                		this.sendTime = info.a("send_time").toString();
	                		String title = info.a("info_title").toString();
	                		// info_remark is the only optional text: a missing value becomes an
	                		// empty string, while the other fields are converted with toString
	                		// directly.
	                		Object t_info_remark = info.a("info_remark");
	                		String info_remark = null;
	                		if(null == t_info_remark){
	                			info_remark = "";
	                		}else{
	                			info_remark = t_info_remark.toString();
	                		}
	                		this.content = info.a("info_content").toString();
	                		
	                		//显示到界面
	                		((TextView)findViewById(R.id.textView_in_company)).setText(company_name);
	                		((TextView)findViewById(R.id.textView_tiltle)).setText("标题：");
	                		((TextView)findViewById(R.id.textView_in_title)).setText(title);
	                		
	                		String readed_time = info.a("readed_time").toString();
	                		String reply_list_count = info.a("reply_list_count").toString();
	                		this.replies = new ArrayList();
	                		// reply_list arrives as a Vector of h entries. When it is
	                		// absent, replies stays an empty list.
	                		Vector replyVector = (Vector) info.a("reply_list");
	                		if(replyVector != null){
	                			for(int i =0; i < replyVector.size();i++){
	                				InterviewReply reply = new InterviewReply();
	                				
	                				// Each reply entry must carry id, msg and msg_time.
	                				h item = (h)replyVector.get(i);
	                				String reply_id = item.a("id").toString();
	                				String reply_msg = item.a("msg").toString();
	                				String reply_time = item.a("msg_time").toString();
	                				
	                				reply.replyId = reply_id;
	                				reply.message = reply_msg;
	                				reply.time = reply_time;
	                				this.replies.add(reply);
	                			}
	                		}
	                		
	                		// The detail object shares the same replies list instance that
	                		// showReplies reads.
	                		detail.companyName= company_name;
	                		detail.sendTime = sendTime;
	                		detail.title = title;
	                		detail.remark = info_remark;
	                		detail.content = content;
	                		detail.replies = this.replies;
                		}
                		
                		showReplies();
        			}else{
        				//提示
                		Toast.makeText(this, err_info, Toast.LENGTH_SHORT).show();
        			}
        		}

    		}catch(Exception e){
    			// Any exception, such as a missing field before toString, ends processing at that
    			// point, and only its message is printed to stderr without a newline.
    			System.err.print(e.getMessage());
    		}
    	}
    }
}
