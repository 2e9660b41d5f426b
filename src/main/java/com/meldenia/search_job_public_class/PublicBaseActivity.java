/*
 * Base activity for position pages that start applications and collections and send them to the
 * SOAP service. startApplyPosition opens the note screen for a result. handleActivityResult, given
 * the returned request and result codes, then sends the application with the logged-in user's ID
 * and name on a new thread and passes the inherited handler along. sendPositionRequest sends a
 * collect request in the same way, and handleResult shows an outcome text.
 */
package com.meldenia.search_job_public_class;

import a.a.a.h;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.PageType;
import com.meldenia.login.LoginSession;
import com.meldenia.soap.SoapConfig;
import com.meldenia.soap.SoapParam;
import com.meldenia.soap.SoapTask;

import java.util.ArrayList;
import java.util.List;

public abstract class PublicBaseActivity extends BaseActivity {

	
	/**
	 * Builds the userID, userName and positionID parameters and runs a SoapTask for the
	 * collect-position operation on a new thread. The toast appears at once, before any reply
	 * arrives.
	 */
	protected final void sendPositionRequest(String userID, String userName, String positionID, Handler handler){
		try{
			List<SoapParam> params = new ArrayList<SoapParam>();
			params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_USERID, userID));
			params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_USERNAME, userName));
			params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_POSITIONID, positionID));
			
			SoapTask soaptask = new SoapTask(handler, params, SoapConfig.uploadCollectPositionOperation, SoapConfig.uploadCollectPositionOperationName);
			//启动soap发送数据
			new Thread(soaptask).start();
			Toast toast = Toast.makeText(this, "信息已发送，请等候处理结果", Toast.LENGTH_SHORT);
			toast.show();
		}catch(Exception e){
			Log.i("LOG_I_TCRCSC", e.getMessage());
		}
	}
	
	protected final void handleResult(h result, PositionStatus status){
		// Shows the text of result.a("description") when it is not null, otherwise a fixed
		// success message.
		Object description = result.a("description");
		if(description != null)
			Toast.makeText(this, description.toString(), Toast.LENGTH_SHORT).show();
		else{
			Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
		}
		
		// Every listed status reaches the same break, so what is shown depends only on result.
		switch(status){
			case eST_APPLY_POSITION:
			case eST_POSITION_DETAILS:
			case eST_COLLECT_POSITION:
			case eST_POSITION_LIST:
			case eST_APPLY_POSITION_ERR:
			case eST_COLLECT_POSITION_ERR:
			default:
				break;
		}
	}
	
	/**
	 * 功能说明：
	 * 申请职位
	 * @param company
	 * @param positionName
	 * @param positionID
	 */
	protected final void startApplyPosition(String company, String positionName, String positionID){
		Intent intent = new Intent(PublicBaseActivity.this, ApplyPositionLeaveANoteActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(ConstantsHolder.KEY_COMPANY, company);
		bundle.putString(ConstantsHolder.KEY_POSITIONNAME, positionName);
		bundle.putString(ConstantsHolder.KEY_POSITIONID, positionID);
		//将bundle放入intent传递参数
		intent.putExtra(ConstantsHolder.KEY_APPLYMSG, bundle);
		// The request code is the ordinal of TYPE_APPLYPOSITIONLEAVEANOTE, which
		// handleActivityResult maps back through PageType.values().
		startActivityForResult(intent, PageType.TYPE_APPLYPOSITIONLEAVEANOTE.ordinal());
	}
	
	/**
	 * 功能说明：
	 * 应聘职位中留言结束后对应的事件
	 * @param requestCode 
	 * @param resultCode
	 * @param data
	 */
	protected final boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		boolean res = true;
		try{
			// A request code outside PageType's range throws here, is caught below, and makes the
			// method return false.
			PageType typeCode = PageType.values()[requestCode];
			switch(typeCode){
			case TYPE_APPLYPOSITIONLEAVEANOTE:
				//返回的结果为1表示确认投递，发送留言
				if(1 == resultCode && data != null){
					Bundle bundle = data.getBundleExtra(ConstantsHolder.KEY_APPLYMSG);
					if(bundle != null){
						String message = bundle.getString(ConstantsHolder.KEY_APPLYMSG);
						String positionID = bundle.getString(ConstantsHolder.KEY_POSITIONID);
						// User ID and name come from LoginSession when the result arrives, not
						// from the returned bundle.
						String userID = LoginSession.userId;
						String userName = LoginSession.userName;
						Handler handler = this.handler;
						try{
							List<SoapParam> params = new ArrayList<SoapParam>();
							params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_USERID, userID));
							params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_USERNAME, userName));
							params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_POSITIONID, positionID));
							params.add(new SoapParam(ConstantsHolder.REQUEST_KEY_APPLY_MESSAGE, message));
							
							// Same parameters as the collect request plus the note, sent to the
							// apply-position operation.
							SoapTask soaptask = new SoapTask(handler, params, SoapConfig.applyPositionOperation, SoapConfig.applyPositionOperationName);
							//启动soap发送数据
							new Thread(soaptask).start();
							Toast toast = Toast.makeText(this, "信息已发送，请等候处理结果", Toast.LENGTH_SHORT);
							toast.show();
						}catch(Exception e){
							Log.i("LOG_I_TCRCSC", e.getMessage());
						}
					}
				}
				break;
			case TPYE_NONE:
			case TYPE_LOGIN:
			case TYPE_REGISTER:
			case TYPE_PAY:
			case TYPE_ADDRESS:
			case TYPE_DATE:
			case TYPE_SETTING:
			case TYPE_WECOME:
			default:
				// Any other page type returns false, telling the caller this result was not
				// handled here.
				return false;
			} 
			}
		catch(Exception e)
		{
			return false;	
		}
	// True means the note screen's result was taken here, whether or not a request was sent.
	return res;
	
}
}
