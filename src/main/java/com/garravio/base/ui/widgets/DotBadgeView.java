/*
 * Draws the TextView's own content and then, when enabled, a red circle over it as a badge. The dp
 * offsets and default radius are converted to pixels once, at construction. onMeasure caches the
 * view's size, and onDraw uses that size to place the dot either up and to the right of the centre
 * or in the top-right corner. Each setter stores its value and calls invalidate, so the next draw
 * picks it up.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DotBadgeView extends TextView {

    private int measuredWidth;
    private int measuredHeight;
    private int horizontalOffset;
    private int verticalOffset;
    private int radius;

    private boolean showDot;
    private boolean atStart;

    private final int horizontalOffsetDp = 10;
    private final int defaultRadiusDp = 4;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotBadgeView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initDimensions();
    }

    public final void initDimensions() {
        horizontalOffset = AndroidUtils.dpToPx(getContext(), horizontalOffsetDp);
        verticalOffset = AndroidUtils.dpToPx(getContext(), 14);
        radius = AndroidUtils.dpToPx(getContext(), defaultRadiusDp);
        dotPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);

        if (!showDot) {
            return;
        }

        // The dot sits right of and above the centre: with 10dp and 14dp at density 2 (20px,
        // 28px), a 100x60 view puts it at (70, 2).
        float circleX = ((float) measuredWidth) / 2f + (float) horizontalOffset;
        float circleY = ((float) measuredHeight) / 2f - (float) verticalOffset;

        if (atStart) {
            // One radius in from the right edge and one down from the top keeps the whole circle
            // inside the view's corner.
            circleX = (float) measuredWidth - (float) radius * 1f;
            circleY = (float) radius * 1f;
        }
        canvas.drawCircle(circleX, circleY, (float) radius * 1f, dotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // onDraw reads these cached fields, so until the first measure pass they stay 0 and the
        // centred dot is placed relative to the origin.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Shows or hides the dot.
     */
    public final void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    /**
     * True puts the dot in the top-right corner instead of beside the centre.
     */
    public final void setAtStart(boolean atStart) {
        this.atStart = atStart;
        invalidate();
    }

    /**
     * The value is used directly as the radius in pixels and is not converted from dp like the
     * default.
     */
    public final void setSize(int size) {
        this.radius = size;
        invalidate();
    }
}
