/*
 * A LinearLayout that tracks which MRadioButton child is checked and reports its id. Its hierarchy
 * forwarder gives each direct MRadioButton child an id if it lacks one and installs
 * ButtonCheckedListener. That listener unchecks the previous button and records the new id.
 * check() does the same from code, and addView() and onFinishInflate() handle buttons that arrive
 * already checked. suppressListener is shared state that stops the listener from reacting while
 * the group itself unchecks the old button.
 */
package com.dalmezo.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

public class MRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or -1 for none.
     */
    private int checkedId = -1;

    private OnGroupCheckedChangeListener checkedChangeListener;
    private HierarchyChangeForwarder hierarchyChangeForwarder;
    private MRadioButton.OnCheckedChangeListener buttonCheckedListener;
    private boolean suppressListener = false;

    public MRadioGroup(Context context) {
        super(context);
        // Only the code-only constructor forces vertical; an inflated group takes its orientation
        // from LinearLayout's attribute handling.
        setOrientation(VERTICAL);
        setupListeners();
    }

    public MRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private void setupListeners() {
        buttonCheckedListener = new ButtonCheckedListener();
        hierarchyChangeForwarder = new HierarchyChangeForwarder();

        // Calls super directly, because this class's own override only stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyChangeForwarder);
    }

    private void setButtonChecked(int id, boolean value) {
        // findViewById searches this view's whole subtree; a missing id or a view that is not an
        // MRadioButton is ignored.
        View child = findViewById(id);

        if (child != null && child instanceof MRadioButton)
            ((MRadioButton) child).setChecked(value);
    }

    /**
     * Every checked-id change passes through here, so the group listener hears each one, including
     * repeats of the same id.
     */
    private void setCheckedId(int newId) {
        checkedId = newId;
        if (checkedChangeListener != null)
            checkedChangeListener.onCheckedIdChanged(this, this.checkedId);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with the two generators below, this gives children GroupLayoutParams, so
        // layout_width and layout_height may be left out in XML.
        return p instanceof GroupLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new GroupLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public GroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GroupLayoutParams(getContext(), attrs);
    }

    public void check(int id) {
        // Example: with button 2 checked, check(2) returns at once. check(5) unchecks 2, checks 5
        // and records 5. check(-1) unchecks 2 and records -1, and it notifies even when nothing
        // was checked.
        if (id != -1 && (id == checkedId)) {
            return;
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof MRadioButton) {
            final MRadioButton button = (MRadioButton) child;

            if (button.isChecked()) {
                // A button added already checked takes over; the old one is unchecked with the
                // listener muted, so the old one does not record its own id.
                suppressListener = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }

                suppressListener = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies the id collected during inflation so the button's state and the group
        // listener agree with it; muting keeps ButtonCheckedListener out of the way.
        if (checkedId != -1) {
            suppressListener = true;
            setButtonChecked(checkedId, true);
            suppressListener = false;
            setCheckedId(checkedId);

        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MRadioGroup.class.getName());
    }

    public void setOnCheckedChangeListener(OnGroupCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The forwarder keeps running for the group's own bookkeeping and then calls this
        // delegate.
        hierarchyChangeForwarder.delegate = listener;
    }

    public interface OnGroupCheckedChangeListener {
        void onCheckedIdChanged(MRadioGroup group, int checkedId);
    }

    public static class GroupLayoutParams extends LinearLayout.LayoutParams {
        public GroupLayoutParams(int w, int h) {
            super(w, h);
        }

        public GroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing attribute defaults to WRAP_CONTENT instead of requiring a value.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    private class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct MRadioButton children are wired; nested ones are left alone.
            if ((parent == MRadioGroup.this) && (child instanceof MRadioButton)) {
                if (child.getId() == View.NO_ID) {
                    // An id is needed because the group tracks and finds buttons by id.
                    child.setId(View.generateViewId());
                }

                ((MRadioButton) child).setOnCheckedChangeWidgetListener(buttonCheckedListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener means a removed button no longer changes the group's checked
            // id.
            if ((parent == MRadioGroup.this) && (child instanceof MRadioButton)) {
                ((MRadioButton) child).setOnCheckedChangeWidgetListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    private class ButtonCheckedListener implements MRadioButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(MRadioButton buttonView, boolean isChecked) {
            // Muted while the group itself unchecks the old button, so that change is not taken as
            // a new selection.
            if (suppressListener) {
                return;
            }

            suppressListener = true;

            // Example: button 1 is checked and button 2 is clicked. Button 2 turns on and calls
            // here, 1 is turned off with the listener muted, then checkedId becomes 2 and the
            // group listener is told.
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }

            suppressListener = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }
}
