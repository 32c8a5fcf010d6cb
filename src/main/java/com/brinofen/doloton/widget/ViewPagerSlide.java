/*
 * A ViewPager whose scrolling can be frozen, and which treats an IllegalArgumentException thrown
 * during touch interception as not intercepting.
 */
package com.brinofen.doloton.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {
    private boolean isCanScroll = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        //控制滑动不切换tab
        if (!isCanScroll) return;
        // ViewPager moves between pages through scrollTo, so while scrolling is disabled every
        // page change and drag leaves the pager at its last offset.
        super.scrollTo(x, y);
    }

    /**
     * 设置是否支持滑动切换
     * @param isCanScroll
     */
    public void setScanScroll(boolean isCanScroll) {
        // Applies to the next scroll; the current offset is kept.
        this.isCanScroll = isCanScroll;
    }
}
