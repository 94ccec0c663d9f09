/*
 * An image view whose height follows its width: the height is the width size from the measure spec
 * times the scale attribute. The default ratio 1.0 gives a square, and 300 px wide with scale 0.5
 * gives 150 px tall.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.valrelix.fransnana.R;

public final class ScaleImageView extends AppCompatImageView {

    private float scaleRatio = 1.0f;//缩放比例

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        scaleRatio = mTypedArray.getFloat(R.styleable.ScaleImageView_scale, 1.0f);
        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adding 0.5 before the int cast rounds half up.
        setMeasuredDimension(widthMeasureSpec, (int) (View.MeasureSpec.getSize(widthMeasureSpec) * scaleRatio + 0.5f));
    }
}
