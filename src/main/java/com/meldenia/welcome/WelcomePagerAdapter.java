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
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View)activity.pageViews.get(arg1));
		// Returns the page View itself, which is why isViewFromObject compares by identity.
		return activity.pageViews.get(arg1);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View)activity.pageViews.get(arg1));
	}
}
