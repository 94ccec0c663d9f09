/*
 * A CoordinatorLayout behavior for a NestedScrollView header that slides up together with a
 * sibling content view using RecyclerViewBehavior while that content is scrolled vertically.
 * onStartScroll keeps both views and puts a touch listener on the scrolling target. onPreScroll
 * shifts both by the same translationY: it hides the header as the content scrolls forward
 * (positive dy) and brings it back once the list's first item is at its top. On finger up or
 * cancel the pair animates fully hidden or back to 0, and onStopScroll removes the listener and
 * clears the references.
 */
package com.dalmezo.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrelix.fransnana.R;

public class TopBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener {

    private NestedScrollView scrollView;
    /**
     * The sibling taken from directTargetChild; a RecyclerView inside it is looked up by tag.
     */
    private View contentView;

    public TopBehavior() {
        super();
    }

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getRemainingHeight(int dy) {
        int height = scrollView.getHeight();
        int trans = (int) ViewCompat.getTranslationY(scrollView);
        // Example: height 300, translation -250 and dy 80 give 300 - 250 - 80 = -30, so dy
        // overshoots full hiding by 30.
        return Math.abs(height) - Math.abs(trans) - Math.abs(dy);
    }

    private void settleScroll() {
        int height = scrollView.getHeight();
        float span = Math.abs(scrollView.getTranslationY());

        // Example: height 400 and span 350 exceed 300, so both animate to -400; a span of 250
        // returns them to 0.
        animateTranslation(span > height * 0.75 ? -height : 0);
    }

    private void setTranslation(float offset) {
        ViewCompat.setTranslationY(scrollView, offset);
        ViewCompat.setTranslationY(contentView, offset);
    }

    // Top of the first list item, 0 for an empty list, 1 when it cannot be determined.
    private int getFirstChildTop() {
        int result = 1;
        try {
            // Any failure, such as no view with that tag or no layout manager, is swallowed and
            // the result stays 1.
            RecyclerView recyclerView = (RecyclerView) contentView.findViewWithTag(
                    contentView.getContext().getString(R.string.recycler_view_tag));

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager.getChildCount() == 0) return 0;

            // Null when the first item is not laid out, which also leaves 1.
            View child = layoutManager.findViewByPosition(0);
            if (child != null) return child.getTop();

        } catch (Exception e) {}
        return result;
    }

    private void animateTranslation(float value) {
        scrollView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
        contentView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
    }

    public void onStopScroll(CoordinatorLayout coordinatorLayout, NestedScrollView ChildScrollView,
                             View target) {
        // Removing the listener before clearing the fields keeps onTouch from running against null
        // references.
        target.setOnTouchListener(null);

        scrollView = null;
        contentView = null;
    }

    public void onPreScroll(CoordinatorLayout coordinatorLayout, NestedScrollView ChildScrollView, View target, int dx, int dy,
                            int[] consumed) {
        if (dy < 0) {
            int isTop = getFirstChildTop();
            // 0 means an empty list or the first item at its top, so the header comes back before
            // the list moves.
            if (isTop == 0) {
                // Example: translation -100 and dy -40 consume -40 and move to -60; translation
                // -20 and dy -40 consume -20 and stop at 0.
                consumed[1] = Math.max(dy, (int) ViewCompat.getTranslationY(ChildScrollView));
                setTranslation(ViewCompat.getTranslationY(ChildScrollView) - consumed[1]);
            } else if (isTop < 0 && isTop > dy) {
                consumed[1] = isTop;
                setTranslation(ViewCompat.getTranslationY(ChildScrollView) - isTop);
            }
        }

        if (dy > 0) {
            int canScrollDown = getRemainingHeight(dy);
            // Following the getRemainingHeight example, 50 of the 80 is consumed and the
            // translation ends at -300; once fully hidden, further dy consumes 0 and the list
            // scrolls.
            if (canScrollDown < 0) {
                consumed[1] = dy - (-canScrollDown);
                setTranslation(ViewCompat.getTranslationY(ChildScrollView) - dy - canScrollDown);
            } else {
                // Room remains, so all of dy moves the pair up.
                consumed[1] = dy;
                setTranslation(ViewCompat.getTranslationY(ChildScrollView) - dy);
            }
        }
    }

    public boolean onStartScroll(CoordinatorLayout coordinatorLayout, NestedScrollView ChildScrollView,
                                 View child, View target, int nestedScrollAxes) {
        // Here child is the framework's directTargetChild; only vertical scrolls coming from a
        // child with RecyclerViewBehavior are accepted.
        boolean accept = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && ((CoordinatorLayout.LayoutParams)child.getLayoutParams())
                .getBehavior() instanceof RecyclerViewBehavior;

        if (accept) {
            scrollView = ChildScrollView;
            contentView = child;
            // The touch listener is how the end of the gesture is noticed for settling.
            target.setOnTouchListener(this);
        }
        return accept;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The attached view arrives as child and is cast to the header scroll view, so this
        // behavior must sit on a NestedScrollView.
        onPreScroll(coordinatorLayout, (NestedScrollView) child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        return onStartScroll(coordinatorLayout, (NestedScrollView) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild) {
        onStopScroll(coordinatorLayout, (NestedScrollView) child, directTargetChild);
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Only up and cancel trigger settling; returning false leaves every event to the target.
        switch (event.getAction()) {
            case (MotionEvent.ACTION_UP) :
            case (MotionEvent.ACTION_CANCEL) :
                settleScroll();
                break;
        }
        return false;
    }
}
