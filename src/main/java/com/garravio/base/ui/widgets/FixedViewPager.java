/*
 * A ViewPager whose swiping can be turned off through setScrollStatus. When scrollEnabled is
 * false, both touch hooks return false. When it is true, they defer to ViewPager, log any
 * exception it throws, and report the event as not handled.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.LogUtil;

/**
 *@Description:<可禁止滑动的viewPager>
 */
public final class FixedViewPager extends ViewPager {
    
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive the gesture instead of the pager.
        if (!this.scrollEnabled){
            return false;
        }

        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            LogUtil.error(e,"");
            return false;
        }
    }

    /**
     * Gated by scrollEnabled too, so a touch that no child consumes cannot page either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.scrollEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            LogUtil.error(e,"");
            return false;
        }
    }

    public void setScrollStatus(boolean enable){
        this.scrollEnabled = enable;
    }

    /**
     * Starts as true, so paging works until setScrollStatus(false) is called.
     */
    private boolean scrollEnabled = true;
}
