/*
 * Opens CollectPositionActivity when the first menu row (position 0) is tapped; taps on any other
 * row do nothing.
 */
package com.meldenia.mysubscription;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MySubscriptionItemClickListener implements AdapterView.OnItemClickListener {
  final MySubscriptionActivity  activity;
  MySubscriptionItemClickListener(MySubscriptionActivity activity){
	  this.activity=activity;
  }
	@Override
	public void onItemClick(AdapterView  parent, View v, int  p, long id) {
		if(p==0){

			
			Intent intent=new Intent(this.activity,CollectPositionActivity.class);
			activity.startActivity(intent);

		}
	}

}
