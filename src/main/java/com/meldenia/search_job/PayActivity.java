/*
 * Offers salary ranges for a job search. onCreate gathers the labels of fifteen SalaryRange
 * constants into payOptions in a fixed order. It then shows them through PayAdapter and handles
 * taps with PayItemClickListener.
 */
package com.meldenia.search_job;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {
	private ListView listView;

	private PayAdapter adapter;
	
	List payOptions;
	
	public void bt_Back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_3_1_1_listview_pay);
		listView = (ListView)this.findViewById(R.id.listView_search_pay);
		// payOptions is package-visible and filled completely before the adapter is built; row
		// position i shows the i-th label added, from 0 to 14.
		payOptions = new ArrayList();
		payOptions.add(SalaryRange.TYPE_0.label);
		payOptions.add(SalaryRange.TPYE_1.label);
		payOptions.add(SalaryRange.TYPE_2.label);
		payOptions.add(SalaryRange.TYPE_3.label);
		payOptions.add(SalaryRange.TYPE_4.label);
		payOptions.add(SalaryRange.TYPE_5.label);
		payOptions.add(SalaryRange.TYPE_6.label);
		payOptions.add(SalaryRange.TYPE_7.label);
		payOptions.add(SalaryRange.TYPE_8.label);
		payOptions.add(SalaryRange.TYPE_9.label);
		payOptions.add(SalaryRange.TYPE_10.label);
		payOptions.add(SalaryRange.TYPE_11.label);
		payOptions.add(SalaryRange.TYPE_12.label);
		payOptions.add(SalaryRange.TYPE_13.label);
		payOptions.add(SalaryRange.TYPE_14.label);
		
		// The adapter and the click listener both receive this activity, created after payOptions
		// holds all fifteen labels.
		adapter = new PayAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new PayItemClickListener(this));
	}
}
