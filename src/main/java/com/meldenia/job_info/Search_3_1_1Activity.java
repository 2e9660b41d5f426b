/*
 * Shows paged job-search results in a list and lets the user apply for or collect one checked job.
 * onCreate builds the request parameters and starts the first request. The parameters come either
 * from the search fields passed in the intent or from the cached list of the previous search.
 * onResult sends list responses to handleResponse, which appends that page's jobs to searchResult
 * and rebuilds the adapter through showJobs. The footer's load-more button, wired by
 * ScrollListener and LoadMoreListener, requests later pages using requestParams and pageNumber.
 * requestParams follows the JobRequests order, so index 2 is the job name and index 3 is the page
 * number.
 */
package com.meldenia.job_info;

import a.a.a.h;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.AppConfig;
import com.meldenia.activity.ErrorCode;
import com.meldenia.dialog.ListDialog;
import com.meldenia.dialog.ProgressController;
import com.meldenia.login.LoginSession;
import com.meldenia.search_job.Search_2_1_1Activity;
import com.meldenia.search_job_public_class.PositionStatus;
import com.meldenia.search_job_public_class.PublicBaseActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

public class Search_3_1_1Activity extends PublicBaseActivity {

	/**
	 * Search fields from the intent, in this order: job name, address, monthly pay, publish date.
	 * The field is null when the cached search is reopened.
	 */
	String [] searchParams = null;
	List requestParams = null;
	/**
	 * Next page number to request, starting at 1; LoadMoreListener increments it before each
	 * load-more request.
	 */
	int pageNumber = 1;
	private SearchResult searchResult = new SearchResult();
	private View footerView;
	private ListView listView;
	/**
	 * Counts the pages shown so far; used to scroll to the first row of the newest page.
	 */
	private int pageIndex = 0;
	JobAdapter adapter = null;
	Button moreButton;
	/**
	 * Set only when the title shows a job name; in that case a successful search sets result code
	 * 6 with a summary of the search.
	 */
	private boolean hasReturnResult = false;
	private TextView titleView = null;
	private SearchResult selectedResult = new SearchResult();
	String companyName = null;
	/**
	 * True for three seconds after a load-more click; LoadMoreListener sets it and ResetTask
	 * clears it.
	 */
	boolean loading = false;
	Timer loadTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.search_3_1_1);
        
        footerView = getLayoutInflater().inflate(R.layout.search_3_1_1_footview, null);
        moreButton = (Button)footerView.findViewById(R.id.button_searchmore);
        
        listView = (ListView)findViewById(R.id.listView_search_3_1_1);
        
        // The footer is added before any adapter is set, which older Android versions require for
        // addFooterView.
        listView.addFooterView(footerView);


        Intent it = getIntent();
        
        searchParams = it.getStringArrayExtra("SearchJobInfo");
        
        companyName = it.getStringExtra("companyname");
        // A missing company name becomes an empty string, so prepareRequest never stores null for
        // it.
        if (companyName == null)
        	companyName = "";
        
        if (searchParams != null) {
        	
            prepareRequest(pageNumber, AppConfig.appCode, companyName);
            
    		titleView = (TextView) findViewById(R.id.textView_title);            
            
            // A non-empty job name becomes the title and marks that results must be returned to
            // the caller.
            if (((String) requestParams.get(2)).length() != 0) {    
	            titleView.setText((String) requestParams.get(2));	            
	            
	            this.hasReturnResult = true;
	            
            } else {
            	
                titleView.setText("全 部 职 位");                
            }
            
        } else {
        	
        	// reuse the cached request parameters of the previous search, from its first page
        	AppConfig.cachedList.set(7, AppConfig.appCode);
        	AppConfig.cachedList.set(3, Integer.toString(pageNumber));
            requestParams = AppConfig.cachedList;
            
            titleView = (TextView) findViewById(R.id.textView_title);
            titleView.setText("全 部 职 位");
        }        

        // A null task means building the request failed, so no progress dialog is shown.
        soapTask = JobRequests.startRequest(requestParams, handler);
        
		if (soapTask != null) {	
			loadingDialog = new ProgressController();
			loadingDialog.show("数据搜索", "正在搜索数据中,请稍等...", this);						
		}
		
		// Rows only appear once a response reaches showJobs, so these listeners act only after the
		// first page is shown.
		listView.setOnScrollListener(new ScrollListener(this));
		
		listView.setOnItemClickListener(new ItemClickListener(this));
		
	}
	
    /**
     * Processes one page of results. An error or a zero sum ends the activity with a toast.
     * Otherwise each record becomes a SearchJobInfo appended to searchResult, so pages accumulate
     * across load-more requests.
     */
    private void handleResponse(h result) {
        
    	int sum = Integer.parseInt(result.a("sum").toString());
    	Integer.parseInt(result.a("count").toString());
    	String errInfo = result.a("err_info").toString();
    	result.a("debug").toString();
    	
    	// Any err_info other than exactly "OK" is shown in a toast and the activity closes.
    	if (!errInfo.equals("OK")) {
    		
    		Toast.makeText(Search_3_1_1Activity.this, errInfo, 
        			Toast.LENGTH_SHORT).show();
    		
    		finish();
    		return;
    	}
        
        // sum is treated as the total number of matches across all pages (see showJobs); zero
        // means nothing matched.
        if (sum != 0) {
            
            Vector jobRecords = (Vector) result.a("search_job_info_list");
            
            for (int i = 0; i < jobRecords.size(); i++) {
            	
            	SearchJobInfo jobInfo = new SearchJobInfo();
            	
            	h jobRecord = (h) jobRecords.get(i);
            	String company = jobRecord.a("job_company").toString();
            	String address = jobRecord.a("job_address").toString();
            	String pubtime = jobRecord.a("job_pubtime").toString();
            	String jobId = jobRecord.a("job_id").toString();
            	String monthlyPay = jobRecord.a("job_monthly_pay").toString();
            	String jobName = jobRecord.a("job_name").toString();

            	// An empty monthly pay is replaced by a fixed display text.
            	if (monthlyPay.length() == 0)
            		monthlyPay = "月薪面议";
            	
            	jobInfo.companyName = company;
            	jobInfo.jobId = jobId;
            	jobInfo.monthlyPay = monthlyPay;
            	jobInfo.jobName = jobName;
            	jobInfo.pubtime = pubtime;
            	jobInfo.address = address;
            	
            	searchResult.jobs.add(jobInfo);
            }
            
            searchResult.count = result.a("count").toString();
            
            searchResult.sum = result.a("sum").toString();
            
            searchResult.errInfo = result.a("err_info").toString();            
            
            // Only titled searches report back: the caller gets result code 6 with the job name,
            // address, pay, date, order and total sum.
            if (this.hasReturnResult) {
            	
            	Intent it = new Intent(Search_3_1_1Activity.this, Search_2_1_1Activity.class);
                it.putExtra("MultiText", titleView.getText());
                
                String [] params = new String [] {
                		(String) requestParams.get(2),
                		(String) requestParams.get(4),
                		(String) requestParams.get(5),
                		(String) requestParams.get(6),
                		(String) requestParams.get(7),
                		searchResult.sum
                };
                it.putExtra("return_records", params);
                
                this.setResult(6, it);            	
            }
          
            showJobs();
        
        } else {
        	
        	Toast.makeText(Search_3_1_1Activity.this, "对不起，没有要查询的数据", 
        			Toast.LENGTH_SHORT).show();
        	
        	finish();
        }
    
    }
    
    /**
     * Builds a new adapter from all accumulated jobs, so checkbox state resets on every page load.
     * It then scrolls to the newest page and drops the footer when no further page exists.
     */
    @SuppressWarnings("unchecked")
	private void showJobs() 
    {
    	List<SearchJobInfo> jobs = searchResult.jobs;
    	
        List<Map<String, String>> jobMap = new ArrayList<Map<String, String>>();

        for (int i = 0; i < searchResult.jobs.size(); i++) 
        {
        	 Map<String, String> map1 = new HashMap<String, String>();
        	
        	// The job name cell shows the pay in brackets, for example "Clerk(3000)".
        	map1.put("textView_job_name", jobs.get(i).jobName + "(" + jobs.get(i).monthlyPay + ")");

        	map1.put("textView_company_name", jobs.get(i).companyName);
	          
	         map1.put("textView_address_name", jobs.get(i).address);
	
	         map1.put("textView_pubtime", jobs.get(i).pubtime);

	         map1.put("JOBID", jobs.get(i).jobId);
	         
	         map1.put("textView_monthly_pay", jobs.get(i).monthlyPay);
	         
	         map1.put("textView_hot", "");

	         jobMap.add(map1);
        }

        // The order of the keys matters: JobAdapter fills company, job name, address and publish
        // time from keys 0 to 3 and reads the ID from key 4.
        adapter = new JobAdapter(Search_3_1_1Activity.this, Search_3_1_1Activity.this,jobMap, new String[]{
        		"textView_company_name", "textView_job_name", "textView_address_name", "textView_pubtime", "JOBID"});
        
        listView.setFocusable(false);
        listView.requestFocus();
        listView.setAdapter(adapter);
        
        // pages hold 20 items; jump to the first item of the newest page
        pageIndex  ++;
        // After the second page, pageIndex is 2 and the selection moves to row 20.
        listView.setSelection( (pageIndex -1) * 20);
        
        // Example: with a sum of 45 the footer stays on page 1 (45 > 20) and page 2 (25 > 20), and
        // is removed on page 3 (5 <= 20).
        if ( (Integer.parseInt(searchResult.sum) <= 20) ||
        	 ( (Integer.parseInt(searchResult.sum) - (pageIndex -1) * 20) <= 20 ) ) {
        	this.listView.removeFooterView(this.footerView);
        }
    }
    
    /**
     * Collects checked jobs into selectedResult by binding each row through the adapter and
     * reading its checkbox. It returns false with a toast when no job or more than one job is
     * checked.
     */
    private boolean selectOneJob() {

        try {
	    	
	    	selectedResult.jobs.clear();
	    	
	    	
	    	for (int i = 0; i < searchResult.jobs.size(); i++) {
	    		  
	    		// A null convertView makes getView inflate a fresh row, whose checkbox is then set
	    		// from checkedMap.
	    		View v = listView.getAdapter().getView(i, null, null);

	    		ViewHolder viewHolder = (ViewHolder) v.getTag();
	
		        if (viewHolder.checkBox.isChecked()) {
		            
		        	selectedResult.jobs.add(searchResult.jobs.get(i));
		        }
	        }
	        
	    	if (selectedResult.jobs.size() > 1) {
	        	
	        	Toast.makeText(Search_3_1_1Activity.this, "只能勾选一项进行操作", 
	        			Toast.LENGTH_SHORT).show();
	        	
	        	return false;
	        }
	          
	    	if (selectedResult.jobs.size() == 0) {
	        	
	        	Toast.makeText(Search_3_1_1Activity.this, "至少选择一项才能进行操作", 
	        			Toast.LENGTH_SHORT).show();        	
	        	return false;
	        }
            
	    	return true;
            
        } catch (Exception e) {
        	
            return true;
        }
    }
    
    /**
     * Builds the nine-entry parameter list in the order JobRequests expects and publishes it as
     * AppConfig.cachedList, so a later visit without search fields can repeat this search.
     * searchParams must be non-null.
     */
    public final void prepareRequest(int pageNumber, String order, String company) {
    	
        requestParams = new ArrayList();
        requestParams.add(LoginSession.userId);
        requestParams.add(LoginSession.userName);
        requestParams.add(searchParams[0]);
        requestParams.add(Integer.toString(pageNumber));
        requestParams.add(searchParams[1]);
        requestParams.add(searchParams[2]);
        requestParams.add(searchParams[3]);
        requestParams.add(order);
        requestParams.add(company);
        
        AppConfig.cachedList = requestParams;
    }
    
    @Override
    protected final void onResult(Message msg, ErrorCode error) {

        super.onResult(msg, error);

        if (error != null && error != ErrorCode.ERR_NONE) {
            
            return;
        }

        h result = (h) msg.obj;
        
        try {

            int type = Integer.parseInt(result.a("type").toString());
            
            // Type 0 sets result code 7 and calls finish, but the code below still runs before the
            // activity closes.
            if (type == 0 ) {
            	
            	Intent it = new Intent(Search_3_1_1Activity.this, Search_2_1_1Activity.class);
                this.setResult(7, it);
                
                finish();
            }
            
            PositionStatus status = PositionStatus.fromCode(type);
            
            // List responses are parsed here; all other statuses go to the inherited handleResult.
            switch (status) {
            	
	            case eST_POSITION_LIST:
	            	
	            	handleResponse(result);          	
	            	break;
	            	
                default: {
                	
                    handleResult(result, status);
                    break;
                }  
            }
            
        } catch (Exception e) {
        	
            // A parse failure is only printed, and the screen stays as it was.
            System.err.println(e.getMessage());
        }
    }
    
	/**
	 * Requires a login and exactly one checked job, then starts an application with that job's
	 * company, name and ID.
	 */
	public void bt_ApplyPosition(View view) {

		try {
			
	        if (!LoginSession.isLoggedIn()) {
	        	
	        	Toast.makeText(Search_3_1_1Activity.this, "请先登录", 
	        			Toast.LENGTH_SHORT).show();
	     
	        } else {
			
				if (!selectOneJob())
					return;
				
				SearchJobInfo jobInfo = (SearchJobInfo) selectedResult.jobs.get(0);
				
				startApplyPosition(jobInfo.companyName, jobInfo.jobName, jobInfo.jobId);	          
	        }
	        
		} catch (Exception e) {
			
			;
		}
	}
	
	public void bt_Back(View view) {
		
		finish();
	}
	
    /**
     * Sends a collect request for the single checked job, using the logged-in user's ID and name.
     */
    public void bt_Collect_Position(View view) {
    	
		try {
			
	        if (!LoginSession.isLoggedIn()) {
	        	
	        	Toast.makeText(Search_3_1_1Activity.this, "请先登录", 
	        			Toast.LENGTH_SHORT).show();
	     
	        } else {
			
				if (!selectOneJob())
					return;
				
				SearchJobInfo jobInfo = (SearchJobInfo) selectedResult.jobs.get(0);
				
				sendPositionRequest(LoginSession.userId, LoginSession.userName, jobInfo.jobId, handler);		          
	        }
	        
		} catch (Exception e) {
			
			;
		}    	
    }
    
    public void bt_filter_position(View view) {
    	
		try {

			
			ListDialog.showModePicker(
					this, "请设置筛选条件", 
					new String[] {"按薪水从高到低排序", "按职位名称排序", "按地址排序"});				
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}    	
    }
    
    /**
     * Activity results go entirely to the inherited handleActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	handleActivityResult(requestCode, resultCode, data);
    } 
}
