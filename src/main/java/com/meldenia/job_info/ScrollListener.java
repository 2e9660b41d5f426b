package com.meldenia.job_info;

import android.widget.AbsListView;

/**
 * Enables the load-more button once the last row is visible. While the footer is present, that
 * last row is the footer.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
	
	final Search_3_1_1Activity activity;
	
	ScrollListener(Search_3_1_1Activity ac) {
		
		this.activity = ac;
	}
    
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// the "more" button only gets its listener once the list end is visible
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			
			// A new listener replaces the previous one on every scroll callback that reaches the
			// end.
			activity.moreButton.setOnClickListener(new LoadMoreListener(this));
		}
	}
    
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}	
}
