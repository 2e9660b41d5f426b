/*
 * Shows the user's saved jobs. onCreate starts a background fetch through SubscriptionRequests and
 * shows a loading dialog, and onResult handles the replies as Messages. A list reply becomes
 * DataCollectPositionJobInfo records in data.jobs and then row maps for CollectPositionAdapter.
 * Delete replies follow requests started by DeleteClickListener, which sets count and select_list
 * before sending. Tapping a row opens the job's details through CollectPositionItemClickListener.
 */
package com.meldenia.mysubscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.R;

import a.a.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CollectPositionActivity extends BaseActivity{
	private ListView listView=null;
	/**
	 * Package-visible so CollectPositionItemClickListener and DeleteClickListener can reach the
	 * live adapter.
	 */
	CollectPositionAdapter adapter=null;
	private CollectPositionData data=new CollectPositionData();
    /**
     * Number of delete replies still awaited: set by DeleteClickListener to the number of rows
     * picked, and decremented by onResult once per delete reply.
     */
    int  count=0;
    /**
     * Row maps picked for deletion, filled by DeleteClickListener; onResult names each deleted job
     * from this list by the current count.
     */
    List  select_list=null;
   
	/**
	 * Builds one map per job, keyed by the row's TextView ids plus JOBID. The adapter reads the
	 * keys passed below by index, with JOBID at index 4; textView_monthly_pay is stored but is not
	 * among those keys. With no jobs it shows a toast and the empty-list background, and still
	 * attaches an empty adapter.
	 */
	private void setupAdapter() {
		ArrayList<Map<String,String>> listData=new ArrayList<Map<String,String>>();
		List<DataCollectPositionJobInfo> jobList=data.jobs;
		
		for(int i=0;i<data.jobs.size();i++){
			Map<String,String> map=new HashMap<String,String>();
			map.put("textView_job_name",jobList.get(i).jobName);
			map.put("textView_company_name",jobList.get(i).companyName);
			map.put("textView_address_name",jobList.get(i).address);
			map.put("textView_pubtime",jobList.get(i).pubtime);
			map.put("JOBID",jobList.get(i).jobId);
			map.put("textView_monthly_pay",jobList.get(i).monthlyPay);
			listData.add(map);
		}
		if(listData.size()==0){
		    Toast.makeText(this, "请去完成订阅", Toast.LENGTH_SHORT).show();
		    LinearLayout layout=(LinearLayout) this.findViewById(R.id.layout_listview_bg);
		    layout.setBackgroundResource(R.drawable.collectposition_nodata_bg);
		}
		
		adapter = new CollectPositionAdapter(this,this,listData, new String[]{
				"textView_company_name","textView_job_name","textView_address_name","textView_pubtime","JOBID"
				});
		listView.setAdapter(adapter);
		
	}

	@Override
	protected final void onResult(Message msg, ErrorCode err) {
		super.onResult(msg, err);
        
		// Only replies without an error are handled here; any other ErrorCode is left to the base
		// class.
		if (err == null || err == ErrorCode.ERR_NONE) {
			String err_info; 
			
			try {
				h result = (h) (msg.obj);
				err_info=result.a("err_info").toString();
				// Type "2" replies answer a delete request; any other type is treated as the job
				// list.
				if(result.a("type").toString().equals("2")){
					// count is decremented before the lookup, so with three rows picked the
					// replies read select_list at indexes 2, 1 and 0.
					count--;
					if(err_info.equals("OK")){
						Toast.makeText(CollectPositionActivity.this,"成功删除"+(String) ((Map) select_list.get(count)).get("textView_job_name"), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(CollectPositionActivity.this,"删除"+(String) ((Map) select_list.get(count)).get("textView_job_name")+"失败！", Toast.LENGTH_SHORT).show();
					}
					// After the last reply the activity restarts itself to fetch the list again.
					if(count==0){
						startActivity(new Intent(this,CollectPositionActivity.class));
						finish();
					}
					
				}else{
					// Read before the list check, but used only when the list is present.
					Object obj_count = result.a("count");
					 
					Vector searchResultList = (Vector) result.a("search_job_info_list");
					if(searchResultList!=null){
						for (int i = 0; i < searchResultList.size(); i++) {
							DataCollectPositionJobInfo searchJobInfo = new DataCollectPositionJobInfo();
							h item = (h) (searchResultList.get(i));

							// Entries without a job_id are skipped, so data.jobs can hold fewer
							// jobs than the reply's list.
							Object obj_job_id = item.a("job_id");
							if (obj_job_id != null) {
								String company=item.a("job_company").toString();
								String address=item.a("job_address").toString();
								String time=item.a("job_pubtime").toString();
								String pay=item.a("job_monthly_pay").toString();
								String name=item.a("job_name").toString();
								
								searchJobInfo.companyName = company;
								searchJobInfo.jobId = obj_job_id.toString();
								searchJobInfo.monthlyPay = pay;
								searchJobInfo.jobName=name;  
								searchJobInfo.pubtime=time;
								searchJobInfo.address=address;  
								// data.jobs is not cleared in this class, so a second list reply
								// would add to the jobs from the first.
								data.jobs.add(searchJobInfo); 
							}
						}
						data.totalCount = obj_count.toString();
						setupAdapter();
					}else{
						// A reply without the list closes the screen instead of showing an empty
						// one.
						Toast.makeText(CollectPositionActivity.this, "暂无订阅信息", Toast.LENGTH_SHORT).show();
						this.finish();
					}
					
				}

			} catch (Exception e) {
				// Any exception while reading the reply, such as toString on a missing entry, is
				// printed and the reply is dropped.
				System.err.println(e.getMessage());

			}
		}
	}

	public void bt_Back(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectposition);
		listView = (ListView) findViewById(R.id.listView_collect_position);
		// soapTask and handler belong to BaseActivity; a null task means the request could not be
		// set up, so no loading dialog is shown.
		soapTask = SubscriptionRequests.fetchSubscribedJobs(LoginSession.userId,
				LoginSession.userName, handler);

		if (soapTask != null) {
			loadingDialog = new ProgressController();
			loadingDialog.show("数据", "正在加载数据中,请稍等...", this);
		}
		listView.setOnItemClickListener(new CollectPositionItemClickListener(this));
	}

}
