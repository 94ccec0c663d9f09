/*
 * Stand-in for LoopView (com.weigan.loopview.LoopView), the scrolling wheel picker that no
 * registry here serves. Built on the framework's NumberPicker wheel: it shows the given strings,
 * starts at the given position, and reports each index the wheel moves to.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a wheel only: the typed-entry field of NumberPicker stays out of focus
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public final void setItems(List<String> items) {
        String[] values = items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
    }

    public final void setInitPosition(int initPosition) {
        setValue(initPosition);
    }

    public final void setListener(final OnItemSelectedListener onItemSelectedListener) {
        // NumberPicker reports each step of a scroll, so this fires more often than the real
        // LoopView, which reports once the wheel has stopped.
        setOnValueChangedListener((picker, oldVal, newVal) -> onItemSelectedListener.onItemSelected(newVal));
    }
}
