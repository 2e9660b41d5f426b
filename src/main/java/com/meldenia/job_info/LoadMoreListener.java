/*
 * Handles a load-more click. It advances the activity's page number, rebuilds or updates the
 * shared request parameters for that page, and starts a new search request with the activity's
 * handler.
 */
package com.meldenia.job_info;

import android.view.View;

import com.meldenia.activity.AppConfig;

import java.util.Timer;

final class LoadMoreListener implements View.OnClickListener {
	
	final ScrollListener scrollListener;
	
	LoadMoreListener(ScrollListener scroll) {
		
		this.scrollListener = scroll;
	}

	@Override
	public final void onClick(View v) {
		
		if (!scrollListener.activity.loading) {
	    	
			// ignore further clicks until the timer resets the flag after 3 seconds
			scrollListener.activity.loading = true;
			
			scrollListener.activity.loadTimer = new Timer();
			scrollListener.activity.loadTimer.schedule(new ResetTask(this),
					3000);
				
			// The activity starts at page 1, so the first click asks for page 2.
			scrollListener.activity.pageNumber++;
			if (scrollListener.activity.searchParams != null) {
				
				scrollListener.activity.prepareRequest(
						scrollListener.activity.pageNumber, AppConfig.appCode,
						scrollListener.activity.companyName);
				
			} else {
            	
            	// Without search fields, slot 3 (the page number) of the cached list is updated in
            	// place.
            	AppConfig.cachedList.set(3, Integer.toString(scrollListener.activity.pageNumber));
                scrollListener.activity.requestParams = AppConfig.cachedList;
			}
            
			JobRequests.startRequest(scrollListener.activity.requestParams,
					scrollListener.activity.handler);
	    		
			scrollListener.activity.adapter.notifyDataSetChanged();
		}
	}
}
