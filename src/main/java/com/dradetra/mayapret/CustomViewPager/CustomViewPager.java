/*
 * A ViewPager whose touch handling depends on pagingEnabled: when it is false both hooks return
 * false without reaching super, so drags neither page nor get taken from child views.
 */
package com.dradetra.mayapret.CustomViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off. setCurrentItem still changes the page.
 */
public class CustomViewPager extends ViewPager {

    /**
     * True by default, so swiping works until setPagingEnabled(false).
     */
    boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
