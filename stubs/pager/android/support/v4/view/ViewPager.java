/*
 * Stand-in for the support library's ViewPager, which can't be had here: a ViewGroup, inflatable
 * from XML, that shows its adapter's pages one at a time; a horizontal swipe moves to the next or
 * previous page and tells the listener.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private au listener;
    private int current = -1;
    private Object currentObject;
    private float downX;
    private final int touchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && current >= 0) this.adapter.destroyItem(this, current, currentObject);
        this.adapter = adapter;
        current = -1;
        if (adapter != null && adapter.getCount() > 0) show(0);
    }

    public void setOnPageChangeListener(au listener) {
        this.listener = listener;
    }

    /** Moves to page item, if there is one, and tells the listener. */
    private void moveTo(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        show(item);
        if (listener != null) listener.a(item);
    }

    private void show(int item) {
        // Only the shown page exists here: the old page is destroyed before the next is made,
        // whereas the library's ViewPager also keeps its neighbouring pages instantiated.
        if (current >= 0) adapter.destroyItem(this, current, currentObject);
        current = item;
        currentObject = adapter.instantiateItem(this, item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A release beyond the touch slop moves exactly one page at once, with no
                // scrolling animation; the library's ViewPager also weighs fling velocity and drag
                // distance.
                if (dx < -touchSlop) moveTo(current + 1);
                else if (dx > touchSlop) moveTo(current - 1);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }
}
