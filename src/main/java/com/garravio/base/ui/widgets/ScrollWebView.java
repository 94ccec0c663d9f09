/*
 * A WebView that reports vertical drags to an optional callback while still passing every touch on
 * for normal scrolling. A drag counts once the finger has moved more than a quarter of the system
 * touch slop from where it went down. The callback then gets true if the page is at its top
 * (scrollY 0 or less) and false otherwise.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public final class ScrollWebView extends WebView {

    private OnScrollChangedCallback scrollCallback;
    private float lastY;
    private int touchSlop;

    public ScrollWebView(final Context context) {
        this(context, null);
    }

    public ScrollWebView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration viewConfig = ViewConfiguration.get(context);
        // A quarter of the slop makes it more sensitive: a system slop of 16 px gives 4 px.
        touchSlop = viewConfig.getScaledTouchSlop() / 4;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is only set on ACTION_DOWN, so once past the slop every further move event
                // fires the callback again.
                if (Math.abs(event.getY() - lastY) > touchSlop && scrollCallback != null) {
                    scrollCallback.onScrolled(getScrollY() > 0 ? false : true);
                }
                break;
        }
        // The event always reaches WebView, so reporting never blocks scrolling.
        return super.onTouchEvent(event);
    }

    public final void setOnScrollChangedCallback(final OnScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface OnScrollChangedCallback {
        void onScrolled(boolean top);
    }
}
