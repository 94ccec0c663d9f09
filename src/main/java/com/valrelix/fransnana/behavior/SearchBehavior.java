/*
 * Fades in the background of a top view as content scrolls, based on a running scroll position.
 * The constructor turns screen width and status and action bar heights into pixel offsets.
 * onStartNestedScroll accepts vertical scrolls, and each onNestedScroll step adds the consumed
 * distance to scrollOffset, then maps that position to a background alpha between minOffset and
 * midOffset.
 */
package com.valrelix.fransnana.behavior;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.AutoTransition;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtilsKt;

public final class SearchBehavior extends CoordinatorLayout.Behavior<View> {
    private final int maxInset;
    private final int maxOffset;
    /**
     * Half the screen width in pixels; the scroll position at which the background reaches full
     * alpha.
     */
    private int midOffset;
    /**
     * Running sum of consumed vertical scroll. It starts at minOffset so that alpha starts at 0,
     * and this class never resets it.
     */
    private int scrollOffset;
    /**
     * Status bar height plus action bar height; the scroll position that maps to alpha 0.
     */
    private int minOffset;
    private Context appContext;
    private AutoTransition transition;
    private boolean expanded = true;

    public SearchBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        this.maxInset = AndroidUtils.dpToPx(context, 10);
        this.maxOffset = AndroidUtils.dpToPx(context, 100);

        this.midOffset = ScreenUtilsKt.getScreenWidth(context) / 2;
        this.minOffset = AndroidUtils.getStatusBarHeight(context) + AndroidUtils.getActionBarHeight(context);
        this.scrollOffset = minOffset;
        this.appContext = context;
        this.transition = new AutoTransition();
        this.transition.setDuration(300L);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout paramCoordinatorLayout, View paramView1, View paramView2, int paramInt1, int paramInt2, int paramInt3, int x, int paramInt5)
    {
        Intrinsics.checkParameterIsNotNull(paramCoordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(paramView1, "child");
        Intrinsics.checkParameterIsNotNull(paramView2, "target");
        super.onNestedScroll(paramCoordinatorLayout, paramView1, paramView2, paramInt1, paramInt2, paramInt3, x, paramInt5);
        this.scrollOffset += paramInt2;

        // Only children that are ViewGroups get their background alpha changed. For other
        // children, scrollOffset still accumulates.
        if ((paramView1 instanceof ViewGroup)){
            if(this.midOffset != 0) {
                // background alpha follows the scroll position between minOffset and midOffset
                float f = 1.0F * (this.scrollOffset - this.minOffset) / (this.midOffset - this.minOffset);
                // With minOffset 200, midOffset 540 and scrollOffset 370, f is 0.5 and alpha is
                // 127. The value goes through clampInt with bounds 0 and 255, so positions below
                // minOffset or past midOffset are pinned at an end.
                int v = AndroidUtils.clampInt(0, 255, (int)(f * 255));

                Drawable background = paramView1.getBackground();
                if (background != null) {
                    background.setAlpha(v);
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout paramCoordinatorLayout, View paramView1, View paramView2, View paramView3, int paramInt, int x)
    {
        Intrinsics.checkParameterIsNotNull(paramCoordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(paramView1, "child");
        Intrinsics.checkParameterIsNotNull(paramView2, "directTargetChild");
        Intrinsics.checkParameterIsNotNull(paramView3, "target");
        // Accepts only nested scrolls on the vertical axis (flag 0x2), whatever the scroll type.
        return (paramInt & 0x2) != 0;
    }
}
