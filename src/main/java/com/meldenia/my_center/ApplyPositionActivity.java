/*
 * Shows the positions the logged-in user has applied for. onCreate binds the list, starts the
 * applied-positions request with the session's user id and name, and shows a progress dialog when
 * a task comes back. The reply reaches onResult through the inherited handler. onResult turns each
 * "info_list" entry into a DataCollectPositionJobInfo kept in jobInfoCollection, then maps each
 * job to a key/value row for ApplyPositionAdapter. A null list shows a toast and closes the
 * screen.
 */
package com.meldenia.my_center;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;
import com.meldenia.mysubscription.CollectPositionData;
import com.meldenia.mysubscription.DataCollectPositionJobInfo;
import com.meldenia.tcrcsc.R;
import a.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ApplyPositionActivity extends BaseActivity {

	private ListView applyPositionList = null;
	private ApplyPositionAdapter adapter = null;
	ArrayList dataList = null;
	/**
	 * Created once per activity. onResult appends to its jobs list and never clears it, so the
	 * adapter is built from every job added so far.
	 */
	private CollectPositionData jobInfoCollection = new CollectPositionData();
	/**
	 * Holds the position_valid value of the last entry parsed. Each entry's own value is copied
	 * into info.jobWelfare before the next entry overwrites this field.
	 */
	private String positionValid = null;

	/**
	 * 响应成功回调 (response successful callback)
	 */
	@Override
	protected final void onResult(Message msg, ErrorCode error) {
		super.onResult(msg, error);
		// A failed request returns before msg.obj is read; super.onResult has already run by this
		// point.
		if (error != null && error != ErrorCode.ERR_NONE) {
			return;
		}
		try {
			h obj = (h) msg.obj;
			Object count = obj.a("count");
			// 职位数据（position information）
			Vector v = (Vector) obj.a("info_list");
			// 空值处理(Null value processing)
			if (v != null) {
				// 填充数据列表(Data population)
				for (int i = 0; i < v.size(); i++) {
					DataCollectPositionJobInfo info = new DataCollectPositionJobInfo();

					h temp = (h) v.get(i);
					String companyName = temp.a("company_name").toString();
					String jobName = temp.a("position_name").toString();
					String itemId = temp.a("position_id").toString();
					Object applyTime = temp.a("apply_time");
					Object readTime = temp.a("apply_read");
					positionValid=temp.a("position_valid").toString();

					info.companyName = companyName;
					info.jobName = jobName;
					// jobWelfare carries position_valid here; the row map later exposes it under
					// the "position_valid" key.
					info.jobWelfare = positionValid;
					info.jobId = itemId;

					// An empty apply time is replaced by a placeholder, so "" becomes "无" while
					// any non-empty time is kept as sent.
					if (applyTime.toString().length() == 0) {
						info.jobDescription = "无";
					} else {
						info.jobDescription = applyTime.toString();
					}
					// An empty read time gets the "not yet read" placeholder text instead of a
					// blank cell.
					if (readTime.toString().length() == 0) {
						info.jobRequirement = "暂未被读取";
					} else {
						info.jobRequirement = readTime.toString();
					}

					jobInfoCollection.jobs.add(info);
				}
				jobInfoCollection.totalCount = count.toString();

				// 将数据映射到页面上
				dataList = new ArrayList();
				List jobs = jobInfoCollection.jobs;
				for (int i = 0; i < jobInfoCollection.jobs.size(); i++) {
					Map image = new HashMap();
					image.put("textViewdata_company",
							((DataCollectPositionJobInfo) jobs.get(i)).companyName);
					image.put("textViewdata_applytime",
							((DataCollectPositionJobInfo) jobs.get(i)).jobDescription);
					image.put("textViewdata_position",
							((DataCollectPositionJobInfo) jobs.get(i)).jobName);
					image.put("textViewdata_readtime",
							((DataCollectPositionJobInfo) jobs.get(i)).jobRequirement);
					image.put("JOBID",
							((DataCollectPositionJobInfo) jobs.get(i)).jobId);
					image.put("position_valid",((DataCollectPositionJobInfo) jobs.get(i)).jobWelfare);
					dataList.add(image);
				}
				// JOBID is stored in every row but is not among the keys passed to the adapter, so
				// it stays in the row data without a matching key here.
				adapter = new ApplyPositionAdapter(this, this,dataList, new String[]{ "textViewdata_company","textViewdata_position","textViewdata_applytime","textViewdata_readtime","position_valid" });

				applyPositionList.setAdapter(adapter);
			} else {
				Toast.makeText(this, "暂无应聘的职位", Toast.LENGTH_SHORT).show();
				this.finish();
			}

		} catch (Exception e) {
			// A null field value makes its toString() throw and lands here; any rows already
			// appended to jobInfoCollection stay, and the list keeps its previous adapter.
			System.err.println(e.getMessage());
		}
	}

	
	public void bt_Back(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applyposition);

		applyPositionList = (ListView) findViewById(R.id.listView_apply_position);

		// soapTask and handler come from BaseActivity. The progress dialog is shown only when a
		// task was created.
		soapTask = UserMessagesRequest.fetchAppliedPositions(LoginSession.userId,
				LoginSession.userName, handler);
		if (soapTask != null) {
			loadingDialog = new ProgressController();
			loadingDialog.show("加载", "正在加载数据中,请稍等...", this);
		}
		applyPositionList
				.setOnItemClickListener(new ApplyPositionItemListener(this));

	}

}
