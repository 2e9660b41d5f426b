/*
 * Shows one job's details and lets a logged-in user apply for it or collect it. onCreate sends the
 * job id and the session's user id through JobRequestHelper and shows a loading dialog if a task
 * started. The reply reaches onResult, which for eST_POSITION_DETAILS copies the fields into
 * jobInfo, builds othersList, and fills the company list, the applied and read labels and the
 * detail list. jobInfo, othersList and detailListView are package-visible because DetailAdapter,
 * CompanyClickListener and OtherItemClickListener read them, so they are set before those adapters
 * and listeners are attached. Other statuses go to the base class's handleResult.
 */
package com.meldenia.job_details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;
import com.meldenia.search_job_public_class.PositionStatus;
import com.meldenia.search_job_public_class.PublicBaseActivity;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SearchJobDetailsActivity extends PublicBaseActivity
{

	private String jobId = null;
	private List jobIdList = null;
	/**
	 * Filled only in onResult; until a details reply arrives, the buttons below pass whatever a
	 * new JobInfo holds.
	 */
	JobInfo jobInfo = new JobInfo();

	private ListView companyListView = null;
	private TextView jobNameView = null;

	/**
	 * 动态设置listview的高度
	 * 
	 * @param listView
	 */
	private static void setListViewHeight(ListView listView)
	{
		// Sums each row's height, measured unconstrained after calling getView for every position,
		// then adds the dividers between rows: three 60 px rows with a 2 px divider give 180 + 2 ×
		// 2 = 184 px. A null adapter leaves the height unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null)
		{
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++)
			{
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
				System.out
						.println(listItem.getMeasuredHeight() + "===========" + i);
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = (listView.getDividerHeight() * (listAdapter
					.getCount() - 1)) + totalHeight;
			listView.setLayoutParams(params);
		}
	}

	/**
	 * One map per jobInfo.others entry in the same order, keyed _job_others_key and
	 * _job_others_value; OtherItemClickListener indexes it by row minus 4.
	 */
	List othersList = null;

	@SuppressWarnings({ "unchecked" })
	private void addDetailRow(String oneKey, String oneString, String otherKey,
			String otherString)
	{
		// Keys textView1 to textView4 are the ones DetailAdapter reads back for rows 0 and 1.
		Map showItem = new HashMap();
		showItem.put("textView1", oneKey);
		showItem.put("textView2", oneString);
		showItem.put("textView3", otherKey);
		showItem.put("textView4", otherString);
		detailList.add(showItem);
	}

	@SuppressWarnings({ "unchecked" })
	private ArrayList detailList = null;
	ListView detailListView = null;
	private DetailAdapter detailAdapter = null;

	@Override
	protected final void onResult(Message msg, ErrorCode errorCode)
	{
		super.onResult(msg, errorCode);

		// A null error code is treated as success and processing continues.
		if (errorCode != null && errorCode != ErrorCode.ERR_NONE)
		{
			return;
		}

		try
		{
			h result = (h) msg.obj;

			// The type field must be a decimal integer; otherwise parseInt throws and the catch at
			// the end skips the whole update.
			PositionStatus status = PositionStatus.fromCode(Integer
					.parseInt(result.a("type").toString()));

			switch (status)
			{
				case eST_POSITION_DETAILS:
				{

					String jobid = result.a("job_id").toString();
					String jobName = result.a("job_name").toString();
					String jobCompany = result.a("job_company").toString();
					String jobMonthlyPay = result.a("job_monthly_pay").toString();
					String jobApplyNumbers = result.a("job_apply_numbers")
							.toString();
					String jobRecruitingNumbers = result.a(
							"job_recruiting_numbers").toString();
					String jobPubTime = result.a("job_pubtime").toString();
					String jobDescription = result.a("job_description")
							.toString();
					String jobAddress = result.a("job_address").toString();
					Object haveApplied = result.a("job_have_applied");
					Object applyRead = result.a("job_apply_read");
					String companyId = result.a("job_company_id").toString();
					jobInfo.jobId = jobid;
					jobInfo.jobName = jobName;
					jobInfo.companyName = jobCompany;
					jobInfo.monthlyPay = jobMonthlyPay;
					jobInfo.applyNumbers = jobApplyNumbers;
					jobInfo.recruitingNumbers = jobRecruitingNumbers;
					jobInfo.publishTime = jobPubTime;
					jobInfo.description = jobDescription;
					jobInfo.address = jobAddress;
					// A missing applied or read value becomes an empty string, which later shows
					// as 无 and leaves the applied image as the layout set it.
					jobInfo.haveApplied = haveApplied == null ? "" : haveApplied
							.toString();
					jobInfo.applyRead = applyRead == null ? "" : applyRead.toString();
					jobInfo.companyId = companyId;
					// Expected as a Vector of h objects, each holding both job_others_key and
					// job_others_value.
					Vector others = (Vector) result.a("job_others_list");
					JobOtherItem[] otherArr = new JobOtherItem[others.size()];
					for (int i = 0; i < others.size(); i++)
					{
						otherArr[i] = new JobOtherItem();
						h item = (h) others.get(i);
						String key = item.a("job_others_key").toString();
						String value = item.a("job_others_value").toString();
						otherArr[i].key = key;
						otherArr[i].value = value;
					}
					// jobInfo.others must be set before DetailAdapter is created below, because
					// its getCount and getView read it.
					jobInfo.others = otherArr;

					// 填充结果
					othersList = new ArrayList();
					for (int i = 0; i < jobInfo.others.length; i++)
					{
						Map oneMap = new HashMap();
						oneMap.put("_job_others_key", jobInfo.others[i].key);
						oneMap.put("_job_others_value", jobInfo.others[i].value);
						othersList.add(oneMap);
					}

					// The company list has a single row holding the company name; tapping it opens
					// CompanyInfoActivity with jobInfo's company name and id.
					companyListView = (ListView) this
							.findViewById(R.id.listView_job_company);
					jobNameView = (TextView) this.findViewById(R.id.textView_job_name);
					jobNameView.setText(jobInfo.jobName);
					jobNameView.setFocusable(true);
					jobNameView.requestFocus();
					detailList = new ArrayList();
					Map showItem1 = new HashMap();
					showItem1.put("textView1", jobInfo.companyName);
					detailList.add(showItem1);
					SimpleAdapter listAdapter = new SimpleAdapter(this, detailList,
							R.layout.searchjob_listview_company,
							new String[] { "textView1" },
							new int[] { R.id.textView_jobcompany });
					companyListView
							.setBackgroundResource(R.drawable.shape_search_2_1_1);
					companyListView.setAdapter(listAdapter);
					setListViewHeight(companyListView);
					companyListView
							.setOnItemClickListener(new CompanyClickListener(this));
					TextView hap = (TextView) findViewById(R.id.textView_have_applied);
					TextView ar = (TextView) findViewById(R.id.textView_applied_read);
					hap.setText("应聘时间：");
					ar.setText("简历被读时间：");
					TextView tv_hap = (TextView) findViewById(R.id.textView_applied);
					if (jobInfo.haveApplied.equals(""))
						tv_hap.setText("无");
					else
						tv_hap.setText(jobInfo.haveApplied);
					TextView tv_ar = (TextView) findViewById(R.id.textView_read);
					if (jobInfo.applyRead.equals(""))
						tv_ar.setText("无");
					else
						tv_ar.setText(jobInfo.applyRead);
					ImageView iv_yyp = (ImageView) findViewById(R.id.imageView_yyp);
					// The applied image is only ever made visible here, never hidden.
					if (!jobInfo.haveApplied.equals(""))
						iv_yyp.setVisibility(View.VISIBLE);
					detailListView = (ListView) this
							.findViewById(R.id.listView_jobdeatails);
					// A new list replaces the one handed to the company adapter, so the company
					// row and the detail rows keep separate lists.
					detailList = new ArrayList();
					// Both detail rows are added before the adapter is built, since getCount
					// counts them; a one-character monthlyPay such as 0 is shown as 月薪面议, longer
					// values as they are.
					addDetailRow(
							"应聘/招聘人数  ",
							jobInfo.applyNumbers + "/" + jobInfo.recruitingNumbers,
							"月薪  ",
							jobInfo.monthlyPay.length() == 1 ? "月薪面议"
									: jobInfo.monthlyPay);
					// The second row leaves its right-hand pair empty.
					addDetailRow("发布  ", jobInfo.publishTime, "", "");
					detailAdapter = new DetailAdapter(this, this, detailList,
							new String[] { "textView1", "textView2", "textView3",
									"textView4" },
							new int[] { R.id.textView_property,
									R.id.textView_propertydata, R.id.textView_pay,
									R.id.textView_paydata });
					detailListView.setFocusable(false);
					detailListView
							.setBackgroundResource(R.drawable.shape_search_2_1_1);
					detailListView.setAdapter(detailAdapter);
					// Height is set after the adapter so every row, the others rows included, is
					// measured.
					setListViewHeight(detailListView);
				}
					break;
				default:
					handleResult(result, status);
			}
		}
		catch (Exception e)
		{
			// Any exception while reading the reply ends the update where it happened, and only
			// its message is printed.
			System.err.println(e.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Forwards to the base class's handleActivityResult instead of Activity.onActivityResult.
		super.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchjob_details);

		// 获取Intent
		Intent intent = getIntent();
		jobId = intent.getStringExtra("JOBID");

		jobIdList = new ArrayList();
		jobIdList.add(jobId);
		jobIdList.add(LoginSession.userId);

		soapTask = JobRequestHelper.startJobRequest(jobIdList, handler); // 启动网络请求
		if (soapTask != null)
		{
			loadingDialog = new ProgressController();
			loadingDialog.show("详细信息", "正在加载内容中,请稍等...", this);
		}

	}

	public void bt_Back(View v)
	{
		finish();
	}

	public void bt_ApplyPosition(View v)
	{
		try
		{
			// Without a login only a toast is shown; otherwise applying uses the company, job name
			// and job id from jobInfo. Any exception is swallowed with no message.
			if (!LoginSession.isLoggedIn())
			{
				Toast toast = Toast.makeText(SearchJobDetailsActivity.this, "请先登录",
						Toast.LENGTH_SHORT);
				toast.show();
			}
			else
			{
				startApplyPosition(jobInfo.companyName, jobInfo.jobName, jobInfo.jobId);
			}
		}
		catch (Exception e)
		{
		}
	}

	public void bt_Collect_Position(View v)
	{
		try
		{
			if (!LoginSession.isLoggedIn())
			{
				Toast toast = Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT);
				toast.show();
			}
			else
			{
				// The shared handler is passed, so any reply posted to it reaches onResult, where
				// statuses other than eST_POSITION_DETAILS go to handleResult.
				super.sendPositionRequest(LoginSession.userId, LoginSession.userName,
						jobInfo.jobId, handler);
			}
		}
		catch (Exception e)
		{
		}
	}
}
