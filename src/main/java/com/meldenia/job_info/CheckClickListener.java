/*
 * Toggles the adapter's stored checked flag for one row each time that row's checkbox is clicked.
 */
package com.meldenia.job_info;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {
	
	final JobAdapter adapter;
	
   private final int position;

   CheckClickListener(JobAdapter obj, int pos) {
	   
	   this.adapter = obj;
       this.position = pos;
   }
    
   @Override
   public final void onClick(View v) {
       // The cast unboxes, so this position must already have an entry in checkedMap.
       if (!(Boolean) adapter.checkedMap.get(position)) {
    	   adapter.checkedMap.put(position, true);
       } else {
    	   adapter.checkedMap.put(position, false);
       }
   }
}
