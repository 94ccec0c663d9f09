/*
 * Slides a CoordinatorLayout child off the bottom edge when nested content scrolls forward by more
 * than a small threshold, and back when it scrolls the other way. onStartNestedScroll accepts only
 * vertical scrolls. onNestedScroll turns each large enough consumed delta into a direction.
 * slideView animates translationY and records the requested state in visible, so repeating a
 * request in the same direction does nothing.
 */
package com.valrelix.yuesao.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.view.ViewCompat;

public final class BottomBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Last state requested through slideView; it starts true because the child begins
     * untranslated.
     */
    private boolean visible = true;
    private int scrollThreshold;

    public BottomBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 4dp in pixels: at density 3.0 this is 12, so a consumed delta must exceed 12 px to
        // count.
        scrollThreshold = (int) (4.0f * context.getResources()
                .getDisplayMetrics().density);
    }

    public final void slideView(final View targetView, final boolean show, boolean immediately) {
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        // immediately bypasses the same-state check; the pre-draw callback relies on this because
        // visible is already updated by the time it runs.
        if (show == visible && !immediately) {
            return;
        }
        visible = show;
        if (targetView.getHeight() == 0 && !immediately) {
            // not laid out yet: repeat the slide once the view has been measured
            ViewTreeObserver vto = targetView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                    slideView(targetView, show, true);
                    return true;
                }
            });
        }
        // Hiding moves the view down by its full measured height (150 px for a 150 px bar), just
        // below its laid-out position; showing returns it to 0.
        int y = show ? 0 : targetView.getMeasuredHeight();
        ViewCompat.animate(targetView).setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(y);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(target, "target");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A negative dyConsumed shows the child and a positive one hides it; with a threshold of
        // 12, -20 shows it while 8 is ignored.
        if (Math.abs(dyConsumed) > scrollThreshold) {
            this.slideView(child, dyConsumed < 0, false);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(directTargetChild, "directTargetChild");
        Intrinsics.checkParameterIsNotNull(target, "target");
        // Bit 2 is ViewCompat.SCROLL_AXIS_VERTICAL, so horizontal-only scrolls never reach
        // onNestedScroll.
        boolean rs = (axes & 2) != 0;
        return rs;
    }
}
