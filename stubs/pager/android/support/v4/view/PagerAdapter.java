/*
 * Stand-in for the support library's PagerAdapter, which can't be had here: only the members the
 * app's adapter overrides, in the library's forms.
 */
package android.support.v4.view;

import android.view.View;

public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;

    public abstract int getCount();

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Adds page position to container and returns the object that stands for it. */
    public abstract Object instantiateItem(View container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes page position, whose object instantiateItem returned, from container. */
    public abstract void destroyItem(View container, int position, Object object);
}
