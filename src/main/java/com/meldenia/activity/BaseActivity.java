/*
 * Base class for every screen, tying each Activity to shared static state. onCreate counts live
 * screens, binds the push service for the first one and registers with ActivityStack. onDestroy
 * cancels any pending SoapTask, lowers the count, unbinds at zero and unregisters. Each instance
 * owns a ResultHandler that delivers SoapTask replies to onResult, which subclasses override.
 */
package com.meldenia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.meldenia.dialog.MessageDialog;
import com.meldenia.dialog.ProgressController;
import com.meldenia.new_message.MessageStore;
import com.meldenia.new_message.NewMessageActivity;
import com.meldenia.service.PushMsgService;
import com.meldenia.soap.SoapTask;

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends Activity implements NewMessageListener {
	
	// 当前显示界面
	public static NewMessageListener current = null;
	// 显示界面计数
	public static int activeCount = 0;
	// 推送服务连接
	private static ServiceConnection serviceConnection = new PushServiceConnection();
	
	// 处理后台操作
	public Handler handler = new ResultHandler(this);
	// 加载对话框
	public ProgressController loadingDialog = null;
	// 后台任务
	public SoapTask soapTask = null;

	/**
	 * Closes the screen first, then flags the task so SoapTask drops its success message when the
	 * in-flight call returns.
	 */
	public void cancelRequest() {
		finish();
		try {
			if (soapTask != null) {
				soapTask.cancelled = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 返回Soap请求结果; a failed request shows its error message here
	 */
	protected void onResult(Message msg, ErrorCode error) {
		// ERR_NONE means success, so only real errors reach the dialog. An override that skips
		// super loses this dialog.
		if (error != null && error != ErrorCode.ERR_NONE) {
			MessageDialog.showMessage(this, error.message);
		}
	}

	/**
	 * 检测是否有未读消息
	 */
	@Override
		public final void onNewMessage() {
			
			try {
				// 未读消息大于0显示未读消息界面
				if (MessageStore.count > 0) {
					// A positive unread count opens the message screen; zero or a negative count
					// does nothing.
					startActivity(new Intent(this, NewMessageActivity.class));
				}
			} catch (Exception e) {
				Log.e("LOG_I_JOBAPP", e.getMessage());
			}		
	}

	/**
	 * 检测网络是否可用
	 */
		public final Boolean isNetworkAvailable() {
			
			Boolean result = true;
			
			try {			
				ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					result = true;// 网络可用
				} else {
					result = false;
	
					MessageDialog.showMessage(this, "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				}
			} catch (Exception e) {
				Log.e("LOG_E_JOBAPP", e.getMessage());
				// If the check itself throws, the network is assumed usable so the caller still
				// proceeds, and only a toast is shown.
				result = true;
	
				Toast.makeText(this, "\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u53ef\u7528\u5931\u8d25", Toast.LENGTH_SHORT).show();
			}
			
			return result;
	}

	/**
	 * 创建时，初始化一些参数
	 */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			
			try {			
				// Only the first counted screen binds; later screens share that binding through
				// the static connection.
				if (activeCount == 0) {
					// 绑定推送服务 (bound to the application, so it outlives this screen)
					Intent service = new Intent(this, PushMsgService.class);
					getApplicationContext().bindService(service, serviceConnection, BIND_AUTO_CREATE);
				}
	
				// 增加活动计数
				activeCount++;
	
				Log.i("LOG_I_JOBAPP", "onCreate: " + activeCount);
				
				ActivityStack.register(this);
	
			} catch (Exception e) {
				Log.e("LOG_E_JOBAPP", e.getMessage());
			}		
	}

	/**
	 * 离开当前界面时把计数去除，把界面从列表删除
	 */
	@Override
		protected void onDestroy() {			
			super.onDestroy();
			
			try {
				// Flags the task so a reply that arrives after destruction is not posted as a
				// success to this handler.
				if (soapTask != null) {
					soapTask.cancelled = true;
				}				
				// 减少活动计数
				activeCount--;
	
				Log.i("LOG_I_JOBAPP", "onDestroy: " + activeCount);
	
				// The last counted screen unbinds the shared connection; a later onCreate with the
				// count back at zero binds it again.
				if (activeCount <= 0) {
					// 解绑推送服务
					getApplicationContext().unbindService(serviceConnection);
				}
			} catch (Exception e) {
				Log.e("LOG_E_JOBAPP", e.getMessage());
			}		
			
		ActivityStack.unregister(this);
	}

	/**
	 * 初始化当前显示界面
	 */
	@Override
		protected void onResume() {
			super.onResume();
			// Set on every resume, so this field tracks the most recently resumed screen. It is
			// not cleared in onDestroy.
			current = this;
	}
}
