/*
 * Shows a menu of two subscription entries as plain text rows. MySubscriptionAdapter reads the
 * subscriptions list directly, and MySubscriptionItemClickListener opens the saved-job list when
 * the first entry is tapped.
 */
package com.meldenia.mysubscription;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionActivity extends BaseActivity {
	private ListView listView;
	private MySubscriptionAdapter adapter;
	/**
	 * The adapter reads its count and row text from this list, so it must be filled before
	 * setAdapter.
	 */
	List  subscriptions;
	
    public void bt_Back(View v){ 
    	this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
    	setContentView(R.layout.mysubscription);
	     listView=(ListView)findViewById(R.id.listView_mysubscription);
	     subscriptions=new ArrayList();
	     subscriptions.add("1.职位收藏夹");
	     subscriptions.add("2.职位搜索收藏夹");
	     adapter=new MySubscriptionAdapter(this);
	     listView.setAdapter(adapter);
	     listView.setOnItemClickListener(new MySubscriptionItemClickListener(this));
        
    }
    
}
