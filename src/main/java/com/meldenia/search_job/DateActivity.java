/*
 * Offers posting-date ranges for a job search. onCreate collects the labels of nine DateRange
 * constants into dateOptions. It then shows the list through DateAdapter and handles taps with
 * DateItemClickListener.
 */
package com.meldenia.search_job;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldenia.activity.BaseActivity;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

public class DateActivity extends BaseActivity {
	private ListView listView;

	private DateAdapter adapter;
	
	List dateOptions;
	
	public void bt_Back(View v)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_3_1_1_listview_date);
		
		listView = (ListView)this.findViewById(R.id.listView_search_date);
		dateOptions = new ArrayList();
		// The order of these adds sets row order, so positions 0 to 8 follow these nine labels top
		// to bottom.
		dateOptions.add(DateRange.TPYE_0.label);
		dateOptions.add(DateRange.TYPE_1.label);
		dateOptions.add(DateRange.TYPE_3.label);
		dateOptions.add(DateRange.TYPE_7.label);
		dateOptions.add(DateRange.TYPE_14.label);
		dateOptions.add(DateRange.TYPE_30.label);
		dateOptions.add(DateRange.TYPE_61.label);
		dateOptions.add(DateRange.TYPE_183.label);
		dateOptions.add(DateRange.TYPE_365.label);
		
		// dateOptions is filled before the adapter and listener are created with this activity.
		adapter = new DateAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new DateItemClickListener(this));
	}
}
