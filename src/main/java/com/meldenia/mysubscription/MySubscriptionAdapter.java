/*
 * Turns each string in the activity's subscriptions list into a gray TextView row; getItem and
 * getItemId both return the position.
 */
package com.meldenia.mysubscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

public final  class MySubscriptionAdapter extends BaseAdapter {
    
	final MySubscriptionActivity activity;
	
	public MySubscriptionAdapter(MySubscriptionActivity activity){
	this.activity=activity;
	
	}
	@Override
	public final int getCount() {
		
		return activity.subscriptions.size();
	}
	@Override
	public final Object getItem(int position) {
		
		return position;
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// A new TextView is built on every call; convertView is not reused.
		TextView tv=new TextView(activity);
		tv.setTextColor(tv.getResources().getColor(R.color.Gray));
		// setHeight takes pixels, while setTextSize(20) below is in scaled pixels.
		tv.setHeight(58);
		tv.setTextSize(20);
		tv.setPadding(10, 10, 0, 0);
		tv.setText((CharSequence) activity.subscriptions.get(position));
		return tv;
	}

}
