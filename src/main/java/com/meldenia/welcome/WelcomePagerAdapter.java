/*
 * Serves the pre-inflated views in the activity's pageViews list to the ViewPager. Each view is
 * added to the container when its page is instantiated, returned as the page's key, and removed
 * again on destroy, so isViewFromObject can match pages by identity.
 */
package com.meldenia.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;
	
	
	WelcomePagerAdapter(WelcomeActivity activity) {
		this.activity=activity;
	}

	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}
	@Override
	public final int getItemPosition(Object object)
    {
        return super.getItemPosition(object);
    }
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View)activity.pageViews.get(position));
	}
}
