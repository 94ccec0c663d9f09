/*
 * A CoordinatorLayout behavior for a container that slides up together with a sibling
 * NestedScrollView using TopBehavior when that scroll view is scrolled vertically. onStartScroll
 * remembers both views and installs a touch listener on the scrolling target. onPreScroll then
 * moves both by the same translationY, consuming scroll only when the scroll view has run out of
 * content or is already shifted. On finger up or cancel the pair animates either up by the scroll
 * view's full height or back to 0. onStopScroll removes the listener and drops the references, so
 * the helpers only work between start and stop.
 */
package com.dalmezo.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener{
    /**
     * The view this behavior is attached to; set only during an accepted nested scroll.
     */
    private ViewGroup container;
    /**
     * The sibling whose scrolling drives the translation; set together with container.
     */
    private NestedScrollView scrollView;

    public RecyclerViewBehavior() {
        super();
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void settleScroll () {
        int height = scrollView.getHeight();
        float verticalSpan = Math.abs(scrollView.getTranslationY());

        // Example: height 800 and translation -250 give 250 > 200, so both animate to -800; at
        // -150 they return to 0.
        animateTranslation(verticalSpan > height * 0.25 ? -height : 0);
    }

    private void setTranslation (float verticalSpan) {
        // Both views always move by the same amount, so they stay aligned.
        ViewCompat.setTranslationY(container, verticalSpan);
        ViewCompat.setTranslationY(scrollView, verticalSpan);
    }

    private int getRemainingScroll() {
        View child = scrollView.getChildAt(0);
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int minHeight = scrollView.getPaddingTop() + scrollView.getPaddingBottom();
        int childHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;

        // Content that fits inside the padded viewport leaves nothing to scroll.
        if (scrollView.getHeight() - minHeight >= childHeight) {
            return 0;
        }
        // Example: height 500, padding 20 and 20, content 900 with no margins and scrollY 300
        // leave 900 - 460 - 300 = 140 pixels.
        return childHeight
                - (scrollView.getHeight() - minHeight)
                - scrollView.getScrollY();
    }

    private void animateTranslation(float value) {
        container.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
        scrollView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
    }


    public void onStopScroll(CoordinatorLayout coordinatorLayout, ViewGroup container,
                             View target) {
        // Removing the listener before clearing the fields keeps onTouch from running against null
        // references.
        target.setOnTouchListener(null);

        this.container = null;
        this.scrollView = null;
    }

    public void onPreScroll(CoordinatorLayout coordinatorLayout, ViewGroup container, View target, int dx, int dy,
                            int[] consumed) {
        // A negative dy pulls a shifted pair back down toward 0 before the scroll view scrolls.
        if (dy < 0) {
            int trans = (int)ViewCompat.getTranslationY(scrollView);
            if (trans < 0) {
                float to;
                // Example: translation -100 and dy -30 consume all -30 and move to -70.
                // Translation -20 and dy -30 consume only -20 and stop at 0, leaving -10 for the
                // scroll view.
                if (Math.abs(trans) - Math.abs(dy) >= 0) {
                    consumed[1] = dy;
                    to = trans + -dy;
                } else {
                    consumed[1] = trans;
                    to = 0;
                }

                setTranslation(to);
            }
        }

        if (dy > 0) {
            int canScrollUp = getRemainingScroll();

            // With no content left, all of dy slides the pair further up.
            if (canScrollUp == 0) {
                consumed[1] = dy;
                setTranslation(ViewCompat.getTranslationY(container) - dy);
            } else {

                // There is enough content left for this step, so the scroll view scrolls normally.
                if (canScrollUp >= Math.abs(dy))
                    return;

                // Example: with 10 pixels left and dy 30, the scroll view keeps 10, 20 is
                // consumed, and the translation drops by 20.
                consumed[1] =  dy - canScrollUp;
                setTranslation(ViewCompat.getTranslationY(container) - dy + canScrollUp);

            }
        }
    }

    public boolean onStartScroll(CoordinatorLayout coordinatorLayout, ViewGroup container, View child,
                                 View target, int nestedScrollAxes) {
        // Here child is the framework's directTargetChild. Only vertical scrolls whose direct child
        // uses TopBehavior are accepted.
        boolean accept = (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0
                && ((CoordinatorLayout.LayoutParams)child.getLayoutParams())
                .getBehavior() instanceof TopBehavior;

        if (accept) {
            this.container = container;
            scrollView = (NestedScrollView) child;
            // The touch listener is how the end of the gesture is seen, since settling happens on
            // finger up.
            target.setOnTouchListener(this);
        }
        return accept;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // The listener runs before the target's own touch handling, so settling starts while
            // the references are still set; returning false leaves the event to the target.
            case (MotionEvent.ACTION_UP) :
            case (MotionEvent.ACTION_CANCEL) :
                settleScroll();
                break;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed) {
        // The framework passes the attached view as child, and it is treated as the container.
        onPreScroll(coordinatorLayout, (ViewGroup) child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        return onStartScroll(coordinatorLayout, (ViewGroup) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        onStopScroll(coordinatorLayout, (ViewGroup) child, target);
    }
}
