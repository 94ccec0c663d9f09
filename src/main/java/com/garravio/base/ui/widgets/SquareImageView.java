/*
 * Makes an ImageView's measured height equal to the size in the parent's width spec. The two- and
 * three-argument constructors require non-null attrs and throw otherwise.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 正方形 ImageView
 */
public final class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the normal image measuring happens, and then its result is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the spec's size is read, whatever its mode, so the height follows the space offered
        // rather than the image.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, width);
    }
}
