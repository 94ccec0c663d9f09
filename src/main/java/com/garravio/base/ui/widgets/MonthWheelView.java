/*
 * Draws a dial: an outlined circle, six number labels around it, a pie wedge for each selected
 * entry in segmentStates, and the month text in the middle. All geometry comes from getWidth
 * alone, and the height is never read, so the dial is centred at (w/2, w/2). Labels and wedges
 * share one angle scheme, measured clockwise from the top, so each wedge lines up with its label.
 * setMonthText is the only setter shown, and it triggers a redraw.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MonthWheelView extends View {

    private Paint circlePaint;

    private Paint arcPaint;

    private TextPaint monthPaint;

    private TextPaint numberPaint;

    private RectF arcBounds;

    private String monthText;

    private HashMap<String, String> segmentStates;

    public MonthWheelView(Context context) {
        super(context);
        // onDraw reads all of these; the circle is an outline so the month text inside it shows.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        numberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        segmentStates = new HashMap<>();
        monthText = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        int allWidth = getWidth();
        // The integer division makes this roughly three fifths of the width: a width of 500 gives
        // 300, and a drawn radius of 150.
        float allCircleRadius = allWidth * (1.0f) - allWidth * 2 / 5;
        float smallCircleRadius = allCircleRadius / 2;
        float circleX = (allWidth * 1.0f / 2);
        float circleY = (allWidth * 1.0f / 2);
        canvas.drawCircle(circleX, circleY, smallCircleRadius, circlePaint);

        // Labels read 1, 5, 10, 15, 20, 25, placed every 60 degrees starting from the top.
        for (int i = 0; i <= 5; i++) {
            int number = i * 5;
            String text = String.valueOf(number + 1);
            if (i != 0) {
                text = String.valueOf(number);
            }

            double degrees = Math.PI / 3 * i;
            // 点 x，y 的坐标
            float pointX = allWidth / 2 + (float) Math.sin(degrees) * smallCircleRadius;
            float pointY = allWidth / 2 - (float) Math.cos(degrees) * smallCircleRadius;

            // Each label is nudged away from the circle. The top label moves left and up,
            // right-side labels move right, and the bottom label drops by its line height less
            // 5dp. Left-side labels shift by their own width so that they end 5dp before the
            // point.
            switch (i) {
                case 0:
                    pointX -= AndroidUtils.dpToPx(getContext(), 5);
                    pointY -= AndroidUtils.dpToPx(getContext(), 2);
                    break;
                case 1:
                case 2:
                    pointX += AndroidUtils.dpToPx(getContext(), 5);
                    break;
                case 3:
                    pointY += numberPaint.descent() - numberPaint.ascent() - AndroidUtils.dpToPx(getContext(), 5);
                    pointX -= AndroidUtils.dpToPx(getContext(), 5);
                    break;
                case 4:
                case 5:
                    pointX -= numberPaint.measureText(text) + AndroidUtils.dpToPx(getContext(), 5);
                    break;
                default:
                    break;
            }
            canvas.drawText(text, pointX, pointY, numberPaint);
            if (i == 5) {
                break;
            }
        }

        float masterStrokeWidth = monthPaint.getStrokeWidth();
        // The wedge bounds extend beyond the circle by half of monthPaint's stroke width on every
        // side.
        arcBounds.set(allWidth / 2 - smallCircleRadius - masterStrokeWidth / 2, allWidth / 2 - smallCircleRadius - masterStrokeWidth / 2,
                allWidth / 2 + smallCircleRadius + masterStrokeWidth / 2, allWidth / 2 + smallCircleRadius + masterStrokeWidth / 2);
        for (Map.Entry<String, String> entry : segmentStates.entrySet()) {
            String minuteKey = entry.getKey();
            String isSelect = entry.getValue();

            // Only the exact value "1" draws a wedge. Keys are parsed as floats, so a non-numeric
            // key throws during drawing.
            if (isSelect != null && isSelect.equals("1")) {
                // Canvas angles start at 3 o'clock, so key 0 spans -103 to -90 degrees, ending at
                // the top. Key 5 spans -43 to -30, ending at its label's 60 degree position.
                float startAngle = Float.parseFloat(minuteKey) / 30 * 360 - 103;
                float sweepAngle = 13.0f;
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);
            }
        }

        float monthTextWidth = monthPaint.measureText(monthText);
        float monthTextHeight = monthPaint.descent() - monthPaint.ascent();
        // Shifting the baseline down by a third of the line height roughly centres the glyphs
        // vertically on the circle's centre.
        canvas.drawText(monthText, circleX - (monthTextWidth / 2), circleY + (monthTextHeight / 3), monthPaint);

    }

    public final void setMonthText(int month) {
        // Appends the 月 suffix to the number.
        monthText = month + "月";
        invalidate();
    }
}
