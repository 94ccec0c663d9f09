/*
 * Draws a 16-spoke radar chart: a filled 16-gon, a second polygon whose vertices sit at values[i]
 * percent of the radius, white spokes from the centre, and a label plus value beside each outer
 * vertex. Nothing is drawn until setInArray has been called, and onDraw also skips drawing unless
 * the orientation recorded in the last onMeasure is portrait. Labels are loaded from a string
 * array resource at construction and can be replaced with setResArray. The draw steps run fill,
 * values, spokes, labels, each painted over the previous, and labels and values both need at least
 * 16 entries because every loop indexes 0 to 15.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.AndroidUtils;
import com.valrelix.fransnana.R;
import unnamed.ScreenUtilsKt;

public final class PercentageView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final int defaultSize = AndroidUtils.dpToPx(getContext(), 40);
    private final int defaultBgColor = Color.parseColor("#D0A1F1");
    private int bgColor = defaultBgColor;
    /**
     * Sets the angle step of 360 / sectorCount; the loops always run 16 times, so this value alone
     * changes the spacing but not the vertex count.
     */
    private int sectorCount = 16;//等分份数
    private final Path outerPath = new Path();
    private final Path valuePath = new Path();
    /**
     * Each value is read as a percentage of the radius: 0 places its vertex at the centre, 100 on
     * the outer polygon.
     */
    private Integer[] values = new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private String[] labels;
    /**
     * Gap in pixels between a side vertex and its text, and the extra vertical offset for the top
     * and bottom labels.
     */
    private int textMargin = AndroidUtils.dpToPx(getContext(), 7);
    private boolean hasData;
    /**
     * Holds a Configuration orientation constant refreshed in onMeasure; 1 equals
     * ORIENTATION_PORTRAIT.
     */
    private int orientation = 1;

    public PercentageView(Context context) {
        super(context);
        loadLabels();
        initPaints();
    }

    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLabels();
        readAttributes(context, attrs);
        initPaints();
    }

    public PercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLabels();
        readAttributes(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        fillPaint.setColor(bgColor);
        fillPaint.setStrokeWidth(1);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#FFC001"));
        valuePaint.setStrokeWidth(1);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, getResources().getDisplayMetrics()));
    }

    public final void readAttributes(Context context, AttributeSet attrs) {

    }

    public final void drawOuterFill(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // width / 2 is integer division, so the radius is about a quarter of the width: 400 px
        // gives (400 - 200) / 2 = 100, and 401 px gives 100.5. The centre is (width / 2, height /
        // 2).
        final float radius = (width - (width / 2)) * 1f / 2;
        outerPath.reset();
        outerPath.moveTo((width * 1f) / 2, (height / 2) - radius);
        // Vertices go clockwise from the top: angle a maps to (cx + r sin a, cy - r cos a), so 90
        // degrees is to the right and 180 is below.
        for (int i = 0; i < 16; i++) {
            float iAngle = (360f / sectorCount) * i;
            float x = (width / 2) + (float) (radius * Math.sin((Math.PI / 180) * iAngle));
            float y = (height / 2) - (float) (radius * Math.cos((Math.PI / 180) * iAngle));
            outerPath.lineTo(x, y);
        }
        outerPath.close();
        canvas.drawPath(outerPath, fillPaint);
    }

    public final void drawValuePolygon(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        float radius = (width - (width / 2)) * 1f / 2;
        valuePath.reset();
        valuePath.moveTo((width * 1f) / 2, (height * 1f / 2) - (radius / 100) * values[0]);
        for (int i = 0; i < 16; i++) {
            // Angles run 360 - 22.5 i, counter-clockwise from the top, matching drawLabels so
            // value i sits under label i. E.g. values[4] = 50 gives angle 270 and a vertex r/2 to
            // the left of the centre.
            float iAngle = 360 - (360f / sectorCount) * i;
            float _radius = (radius / 100) * values[i];
            float x = (width / 2) + (float) (_radius * Math.sin((Math.PI / 180) * iAngle));
            float y = (height / 2) - (float) (_radius * Math.cos((Math.PI / 180) * iAngle));
            valuePath.lineTo(x, y);
        }
        valuePath.close();
        canvas.drawPath(valuePath, valuePaint);
    }

    public final void drawGridLines(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        float radius = (width - (width / 2)) * 1f / 2;
        // Same clockwise directions as the outer polygon; the spokes are drawn over both polygons.
        for (int i = 0; i < 16; i++) {
            float iAngle = (360f / sectorCount) * i;
            float x = (width / 2) + (float) (radius * Math.sin((Math.PI / 180) * iAngle));
            float y = (height / 2) - (float) (radius * Math.cos((Math.PI / 180) * iAngle));
            canvas.drawLine((width * 1f) / 2, (height * 1f) / 2, x, y, linePaint);
        }
    }

    public final void drawLabels(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        float radius = (width - (width / 2)) * 1f / 2;
        for (int i = 0; i < 16; i++) {
            float iAngle = 360 - (360f / sectorCount) * i;
            float x = (width / 2) + (float) (radius * Math.sin((Math.PI / 180) * iAngle));
            float y = (height / 2) - (float) (radius * Math.cos((Math.PI / 180) * iAngle));
            String label = labels[i];
            String value = String.valueOf(values[i].intValue());
            float labelLength = textPaint.measureText(label);
            float labelLineHeight = textPaint.descent() - textPaint.ascent();
            float valueLength = textPaint.measureText(value);
            float _x = x - (labelLength / 2);
            // Adds a third of the line height to the vertex y so the baseline sits roughly centred
            // on the vertex.
            float _y = y + (labelLineHeight / 3);
            // Left-half text is shifted so label plus value ends textMargin before the vertex: at
            // angle 270, _x becomes x - labelLength - valueLength - textMargin. It is then clamped
            // to the left edge.
            if (iAngle > 180 && iAngle < 360) {
                _x -= labelLength / 2 + valueLength + textMargin;
                if (_x < 0) _x = 0;
            } else if (iAngle > 0 && iAngle < 180) {
                // Right-half text starts textMargin past the vertex and is pulled back if it would
                // run past the right edge.
                _x += (labelLength / 2) + textMargin;
                if (_x + labelLength + valueLength > width) {
                    _x = width - labelLength - valueLength;
                }
            }
            // Angle 180 (bottom vertex, i = 8) moves the text down and 360 (top vertex, i = 0)
            // moves it up, so both clear the polygon.
            if (iAngle == 180) _y += ((labelLineHeight / 3) + textMargin);
            if (iAngle == 360) _y -= ((labelLineHeight / 3) + textMargin);
            textPaint.setColor(Color.parseColor("#999999"));
            canvas.drawText(label, _x, _y, textPaint);//绘制说明文字
            textPaint.setColor(Color.parseColor("#9556BF"));
            // The value is drawn immediately after the label in a second colour, on the same
            // baseline.
            canvas.drawText(value, _x + labelLength, _y, textPaint);//绘制值
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData) return;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) return;
        drawOuterFill(canvas);
        drawValuePolygon(canvas);
        drawGridLines(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Orientation is captured here so onDraw can skip drawing outside portrait.
        orientation = getResources().getConfiguration().orientation;
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            // Without an exact width the view takes the screen width minus 20dp; without an exact
            // height it takes 40dp.
            width = ScreenUtilsKt.getScreenWidth(getContext()) - AndroidUtils.dpToPx(getContext(), 20);
        }
        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            height = defaultSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置背景色
     */
    public final void setBgColor(int color) {
        bgColor = color;
        fillPaint.setColor(color);
    }

    /**
     * 设置各项数值并重绘
     */
    public final void setInArray(final Integer[] values) {
        // A null or empty array keeps the previous values but still marks the view as having data
        // and redraws.
        if (values != null && values.length != 0) {
            this.values = values;
        }
        hasData = true;
        invalidate();
    }

    /**
     * 读入labels
     */
    public final void setResArray(String[] stringArray) {
        labels = stringArray;
    }

    /**
     * 从资源读入labels
     */
    public final void loadLabels() {
        // Called from each constructor, so labels are set before any draw.
        String[] yeosaoLabels = getResources().getStringArray(R.array.yeosao_info);
        setResArray(yeosaoLabels);
    }
}
