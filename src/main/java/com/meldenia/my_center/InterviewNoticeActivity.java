/*
 * Lists interview notices for the logged-in user. onCreate reads the "interviewhistory" extra and
 * passes it, or "0" when it is absent, to MessageRequest.fetchNotices with the session
 * credentials. onResult, on an "OK" reply, builds InterviewNotice objects from info_list, and
 * populateList maps them into rows for a SimpleAdapter. A non-OK reply closes the screen with a
 * "no notices" toast; an OK reply without a list shows an error dialog.
 */
package com.meldenia.my_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

public class InterviewNoticeActivity extends BaseActivity {
	private ListView noticeList = null;
	private SimpleAdapter noticeAdapter = null;
	private List noticeItems = null;
	List adapterData = null;
	/**
	 * The "0" default is overwritten in onCreate by getStringExtra, which may return null; the
	 * null case is handled where the request is made.
	 */
	private String interviewHistory = "0";

	/**
	 * Requires noticeItems to be set. Each row holds four keys, but only three are bound to views,
	 * so "id" stays in the row data. The click listener is attached again each time this runs.
	 */
	private void populateList() {
		adapterData = new ArrayList();
		for (int i = 0; i < noticeItems.size(); i++) {
			Map image = new HashMap();
			image.put("company_name",
					((InterviewNotice) noticeItems.get(i)).companyName);
			image.put("info_title",
					((InterviewNotice) noticeItems.get(i)).infoTitle);
			image.put("send_time",
					((InterviewNotice) noticeItems.get(i)).sendTime);
			image.put("id", ((InterviewNotice) noticeItems.get(i)).id);
			adapterData.add(image);
		}
		// Keys and view ids pair up by position: company_name goes to in_company, info_title to
		// in_position, and send_time to in_time.
		noticeAdapter = new SimpleAdapter(
				this,
				adapterData,
				R.layout.interviewnotice_listview_item,
				new String[] { "company_name", "info_title", "send_time" },
				new int[] { R.id.textViewdata_in_company,
						R.id.textViewdata_in_position,
						R.id.textViewdata_in_time });

		noticeList.setAdapter(noticeAdapter);
		noticeList
				.setOnItemClickListener(new InterviewNoticeItemClickListener(
						this));
	}

	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);

		if (error == null || error == ErrorCode.ERR_NONE) {
			try {
				h obj = (h) msg.obj;
				String ret = obj.a("err_info").toString();
				if (ret.equals("OK")) {
					// Replaced on each OK reply, so the list reflects only the latest reply.
					noticeItems = new ArrayList();
					Vector v = (Vector) obj.a("info_list");
					// 空值处理
					if (v != null) {

						// 填充数据列表
						for (int i = 0; i < v.size(); i++) {
							InterviewNotice notice = new InterviewNotice();
							h temp = (h) v.get(i);
							String id = temp.a("id").toString();
							String companyname = temp.a("company_name")
									.toString();
							String infotitle = temp.a("info_title").toString();
							String infotime = temp.a("send_time").toString();
							notice.id = id;
							notice.companyName = companyname;
							notice.infoTitle = infotitle;
							notice.sendTime = infotime;
							noticeItems.add(notice);
						}
						populateList();
						Toast.makeText(this, "数据加载完毕", Toast.LENGTH_SHORT).show();
					} else {
						MessageDialog.showMessage(this, "信息获取错误！");
					}

				} else {
					// Any err_info other than "OK" is treated as "no notices" and closes the
					// activity.
					Toast.makeText(this, "暂无面试通知", Toast.LENGTH_SHORT).show();
					this.finish();
				}

			} catch (Exception e) {
				System.err.print(e.getMessage());
			}
		}
	}

	public void bt_Back(View view) {

		Intent intent = new Intent(this, MyCenterActivity.class);
		// Result code 1 is set only when leaving through this button; the system back key keeps
		// the default result.
		this.setResult(1, intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewnotice);

		noticeList = (ListView) findViewById(R.id.listView_interview_notice);
		interviewHistory = getIntent().getStringExtra(
				"interviewhistory");

		soapTask = MessageRequest.fetchNotices(LoginSession.userId,
				LoginSession.userName,
				interviewHistory == null ? "0" : interviewHistory, handler);
		if (soapTask != null) {
			loadingDialog = new ProgressController();
			loadingDialog.show("数据加载", "正在加载数据中,请稍等...", this);
		}
	}

}
