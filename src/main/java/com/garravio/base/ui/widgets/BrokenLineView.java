/*
 * Draws a line chart from data held by reference. The setters only store lists and steps, and
 * nothing appears until refresh() invalidates the view. onDraw derives a plot box from padding and
 * text size, draws both axes and one grid line per Y label, and places X labels by unit spacing.
 * It then maps each point into the box and joins the points with one path.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidUtils;

/**
 * Broken-line chart: X labels at every xStep units, Y labels at multiples of yStep from the
 * bottom axis, and the points (x in X units, y in value units) joined by straight lines.
 * The setters return the view, so calls can be chained and closed with refresh().
 */
public class BrokenLineView extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private List<String> xLabels = new ArrayList<>();
    private List<String> yLabels = new ArrayList<>();
    private List<Point> points = new ArrayList<>();
    private int xStep = 1;
    /**
     * Zero or negative steps never divide by zero in onDraw, because each use is guarded by
     * Math.max(1, ...).
     */
    private long yStep = 1;

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(AndroidUtils.dpToPx(context, 10));
        linePaint.setColor(Color.rgb(0xE8, 0x50, 0x7A));
        linePaint.setStrokeWidth(AndroidUtils.dpToPx(context, 2));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public BrokenLineView setXLabels(List<String> labels) {
        xLabels = labels;
        return this;
    }

    public BrokenLineView setXStep(int step) {
        xStep = step;
        return this;
    }

    public BrokenLineView setYLabels(List<String> labels) {
        yLabels = labels;
        return this;
    }

    public BrokenLineView setYStep(long step) {
        yStep = step;
        return this;
    }

    public BrokenLineView setPoints(List<Point> points) {
        this.points = points;
        return this;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        // The left margin reserves the width of six digits for the Y labels drawn left of the
        // axis, and the bottom keeps two text heights for the X labels.
        float left = getPaddingLeft() + textPaint.measureText("000000");
        float top = getPaddingTop() + textHeight;
        float right = getWidth() - getPaddingRight() - textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        // A view too small for the margins draws nothing at all.
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);

        // The top of the Y axis is the last label's value: yLabels.size() steps of yStep.
        float maxValue = Math.max(1, yLabels.size()) * (float) Math.max(1, yStep);
        for (int i = 0; i < yLabels.size(); i++) {
            // Label i sits (i + 1)/n of the way up, so the first label marks one step, not zero.
            // Example: 4 labels with yStep 50 give a top value of 200, with label 0 at the 50
            // line.
            float y = bottom - (bottom - top) * (i + 1) / yLabels.size();
            canvas.drawLine(left, y, right, y, axisPaint);
            String label = yLabels.get(i);
            canvas.drawText(label, left - textPaint.measureText(label) - textHeight / 2, y + textHeight / 3, textPaint);
        }

        // Example: 7 X labels with xStep 5 span 30 units across the width, label i sits at i * 5
        // units, and a point with x = 10 lands one third of the way across. With one label or
        // none, the divisor falls back to 1.
        float unitX = (right - left) / Math.max(1, (xLabels.size() - 1) * xStep);
        for (int i = 0; i < xLabels.size(); i++) {
            String label = xLabels.get(i);
            float x = left + i * xStep * unitX;
            canvas.drawText(label, x - textPaint.measureText(label) / 2, bottom + textHeight * 1.5f, textPaint);
        }

        // The path is reused across draws, so it is cleared first, and an empty points list draws
        // an empty path.
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            float x = left + p.x * unitX;
            // Values above the top are clamped to it: with a top of 200, a point with y = 100
            // lands halfway up. Negative values fall below the axis.
            float y = bottom - (bottom - top) * Math.min(p.y, maxValue) / maxValue;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
