/*
 * Lets the user pick an area for a job search. onCreate fills two lists that line up by position:
 * six top-level area names in provinces and six sub-area lists in cities. It then sets
 * AddressAdapter on an expandable list view and handles child taps with AddressItemClickListener.
 */
package com.meldenia.search_job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends Activity {
	/**
	 * Group labels; position i matches the sub-list at position i in cities, so adds to the two
	 * lists must stay in step.
	 */
	List provinces;
	List cities;

	public void bt_Back(View v)
	{
		finish();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_3_1_1_listview_address);
		
		// 省市区域
		provinces = new ArrayList();
		provinces.add("所有地区");
		provinces.add("太仓");
		provinces.add("常熟");
		provinces.add("昆山");
		provinces.add("吴江");
		provinces.add("张家港");
		
		cities = new ArrayList();
		
		// The first group repeats the all-areas label as its single child.
		List pItem1 = new ArrayList();
		pItem1.add("所有地区");
		cities.add(pItem1);
		
		// Only the second group has several sub-areas (ten); each later group has one child naming
		// the whole city.
		List pItem2 = new ArrayList();
		pItem2.add("太仓市");
		pItem2.add("太仓城厢");
		pItem2.add("太仓陆渡");
		pItem2.add("太仓浮桥");
		pItem2.add("太仓璜泾");
		pItem2.add("太仓双凤");
		pItem2.add("太仓沙溪");
		pItem2.add("太仓浏河");
		pItem2.add("太仓港区");
		pItem2.add("太仓新区");
		cities.add(pItem2);
		
		List pItem3 = new ArrayList();
		pItem3.add("常熟市");
		cities.add(pItem3);
		
		List pItem4 = new ArrayList();
		pItem4.add("昆山市");
		cities.add(pItem4);
		
		List pItem5 = new ArrayList();
		pItem5.add("吴江市");
		cities.add(pItem5);
		
		List pItem6 = new ArrayList();
		pItem6.add("张家港市");
		cities.add(pItem6);

		ExpandableListView listView = (ExpandableListView)this.findViewById(R.id.expandableListView_adress);
		
		final AddressAdapter adapter = new AddressAdapter(this);
		
		listView.setAdapter(adapter);
		
		listView.setOnChildClickListener(new AddressItemClickListener(this));
	}
}
