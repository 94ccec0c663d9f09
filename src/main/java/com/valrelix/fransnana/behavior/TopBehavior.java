/*
 * Slides a top-anchored view up out of sight while content scrolls one way and back down when it
 * scrolls the other, as BottomBehavior does but with negative translation. onStartNestedScroll
 * accepts vertical nested scrolls, and onNestedScroll turns each step larger than 4dp into a show
 * or hide request. animateSlide keeps the visible state and runs a 200 ms translation.
 */
package com.valrelix.fransnana.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.view.ViewCompat;

public final class TopBehavior extends CoordinatorLayout.Behavior<View> {
    private boolean visible = true;
    /**
     * Scroll threshold per step in pixels: 4dp times density, truncated. For example, density 3
     * gives 12.
     */
    private int threshold;

    public TopBehavior(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        Intrinsics.checkParameterIsNotNull(paramContext, "context");
        Intrinsics.checkParameterIsNotNull(paramAttributeSet, "attributeSet");
        this.threshold = (int)(paramContext.getResources().getDisplayMetrics().density * 4.0F);
    }

    /**
     * Hiding sets translationY to minus the measured height; a 150 px bar moves to -150, just
     * above its laid-out position. Showing returns it to 0. The last argument forces the run even
     * when visible already equals yFlag.
     */
    public final void animateSlide(final View paramView, final boolean yFlag, boolean paramBoolean) {
        int i = 0;
        Intrinsics.checkParameterIsNotNull(paramView, "targetView");
        if ((yFlag != visible) || (paramBoolean)) {
            visible = yFlag;
            if ((paramView.getHeight() == 0) && (!paramBoolean)) {
                // not laid out yet: run again once the view is about to be drawn
                paramView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        paramView.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
                        // Forced, because visible already holds yFlag at this point and the state
                        // check would otherwise skip the replay.
                        animateSlide(paramView, yFlag, true);
                        return true;
                    }
                });
            }
            // Reached even right after the pre-draw listener is added, so an animation starts now
            // with a height that may be 0 and is repeated after layout.
            if (yFlag) {
                i = 0;
            } else {
                i = -paramView.getMeasuredHeight();
            }
            ViewCompat.animate(paramView).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).translationY(i);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout paramCoordinatorLayout, View paramView1, View paramView2, int paramInt1, int paramInt2, int paramInt3, int x) {
        Intrinsics.checkParameterIsNotNull(paramCoordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(paramView1, "child");
        Intrinsics.checkParameterIsNotNull(paramView2, "target");
        super.onNestedScroll(paramCoordinatorLayout, paramView1, paramView2, paramInt1, paramInt2, paramInt3, x);
        // Uses consumed vertical scroll. With a threshold of 12, a step of +30 hides the bar, -30
        // shows it, and anything from -12 to 12 leaves it alone.
        if (Math.abs(paramInt2) > this.threshold) {
            boolean flag = true;
            if (paramInt2 >= 0) {
                flag = false;
            }
            animateSlide(paramView1, flag, false);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout paramCoordinatorLayout, View paramView1, View paramView2, View paramView3, int paramInt) {
        Intrinsics.checkParameterIsNotNull(paramCoordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(paramView1, "child");
        Intrinsics.checkParameterIsNotNull(paramView2, "directTargetChild");
        Intrinsics.checkParameterIsNotNull(paramView3, "target");
        // Follows only vertical nested scrolls (axis flag 0x2).
        return (paramInt & 0x2) != 0;
    }
}
