/*
 * A LinearLayout that acts as a checkable radio button, so any layout of child views can serve as
 * one option. The checked flag feeds the drawable state, accessibility events and saved instance
 * state. setChecked() notifies two listeners: a public one and a package-private one that
 * MRadioGroup installs. A click toggles the state, except that a checked button whose parent is an
 * MRadioGroup ignores the click. An optional button drawable is kept in step with the view's state
 * and drawn at its intrinsic size in the top-left corner.
 */
package com.dalmezo.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.valrelix.fransnana.R;

public class MRadioButton extends LinearLayout implements Checkable {
    /**
     * The extra state merged in while checked, so state-list backgrounds and drawables can react
     * to it.
     */
    private static final int[] CHECKED_STATE_SET;
    private int buttonDrawableResId;
    private Drawable buttonDrawable;
    private boolean checked;
    /**
     * True while listeners are being called; setChecked uses it to stop nested notifications.
     */
    private boolean notifying;
    private OnCheckedChangeListener checkedChangeListener;
    /**
     * Set by MRadioGroup when the button is added to it, and cleared when the button is removed.
     */
    private OnCheckedChangeListener checkedChangeWidgetListener;

    static {
        CHECKED_STATE_SET = new int[] {android.R.attr.state_checked};
    }

    /**
     * Carries the checked flag through instance state; it is written after the parent's state and
     * read back in the same order.
     */
    static class CheckedSavedState extends BaseSavedState {
        boolean checked;

        CheckedSavedState(Parcelable superState) {
            super(superState);
        }

        private CheckedSavedState(Parcel in) {
            super(in);
            // readValue returns the boxed Boolean that writeValue stored, and it is unboxed here.
            checked = (Boolean)in.readValue(null);
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return "CompoundButton.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        /**
         * Used by the platform to rebuild the state from a Parcel.
         */
        public static final Creator<CheckedSavedState> CREATOR = new Creator<CheckedSavedState>() {
            @Override
            public CheckedSavedState createFromParcel(Parcel in) {
                return new CheckedSavedState(in);
            }

            @Override
            public CheckedSavedState[] newArray(int size) {
                return new CheckedSavedState[size];
            }
        };

    }

    public MRadioButton(Context context) {
        this(context, null);
    }

    public MRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick and toggle the state.
        setClickable(true);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // Only when the parent did not populate the event is the localized selected or unselected
        // text appended and the checked flag set; the parent's return value passes through
        // unchanged.
        if (!populated) {
            int stateResId = checked
                    ? R.string.accessibility_compound_button_selected
                    : R.string.accessibility_compound_button_unselected;
            Resources resources = getResources();
            String state = resources.getString(stateResId);
            event.getText().add(state);

            event.setChecked(checked);
        }
        return populated;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (buttonDrawable != null) {
            // Pushes the current state, such as state_checked, to the button drawable and redraws
            // so the change shows.
            int[] myDrawableState = getDrawableState();
            buttonDrawable.setState(myDrawableState);
            invalidate();
        }
    }

    @ViewDebug.ExportedProperty
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so CHECKED_STATE_SET fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            final int verticalOffset = 0;
            final int height = buttonDrawable.getIntrinsicHeight();

            int y = 0 + verticalOffset;
            final int bottom = y + height;
            // Placed at the top-left at intrinsic size; with the zero offset there is no vertical
            // centering.
            buttonDrawable.setBounds(0, y, buttonDrawable.getIntrinsicWidth(), bottom);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object built by onSaveInstanceState; any other Parcelable makes this cast
        // throw.
        CheckedSavedState ss = (CheckedSavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Goes through setChecked, so listeners fire when the restored value differs from the
        // current one.
        setChecked(ss.checked);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CheckedSavedState ss = new CheckedSavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public boolean performClick() {
        // Example: inside an MRadioGroup, a checked button returns false without toggling or
        // calling click listeners. An unchecked one, or any button outside a group, toggles first,
        // so click listeners see the new state.
        if (!(getParent() instanceof MRadioGroup) || !isChecked()) {
            toggle();
            return super.performClick();
        }
        return false;
    }

    public void setButtonDrawable(int resid) {
        // Returns early only when resid is nonzero and matches the current id; 0 always falls
        // through and clears the drawable.
        if (!((resid == 0) || (resid != buttonDrawableResId))) {
            return;
        }
        buttonDrawableResId = resid;

        Drawable d = null;
        if (buttonDrawableResId != 0) {
            d = getResources().getDrawable(buttonDrawableResId);
        }
        setButtonDrawable(d);
    }

    public void setButtonDrawable(Drawable drawable) {
        if (drawable != null) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            // The callback lets the drawable schedule animation frames and invalidations on this
            // view, which verifyDrawable accepts.
            drawable.setCallback(this);
            drawable.setState(getDrawableState());
            drawable.setVisible(getVisibility() == View.VISIBLE, false);
            buttonDrawable = drawable;
            buttonDrawable.setState(null);
        } else if (buttonDrawable != null) {
            // Removing the drawable detaches the old one, and it is no longer drawn.
            buttonDrawable.setCallback(null);
            unscheduleDrawable(buttonDrawable);
            buttonDrawable = null;
            invalidate();
        }
        // Rebuilding the drawable state calls drawableStateChanged, which pushes the state to the
        // current drawable and redraws.
        refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so listeners only hear real changes.
        if ((this.checked != checked)) {
            this.checked = checked;
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (notifying) {
                return;
            }

            notifying = true;
            // The public listener runs before the group's. Each receives this.checked as read at
            // its own call, so if the public listener changes the state, the group sees the new
            // value.
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, this.checked);
            }
            if (checkedChangeWidgetListener != null) {
                checkedChangeWidgetListener.onCheckedChanged(this, this.checked);
            }

            notifying = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Package-private so that MRadioGroup, through its hierarchy forwarder, can install it.
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        checkedChangeWidgetListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the button drawable lets its invalidations and animations reach this view.
        return super.verifyDrawable(who) || (who == buttonDrawable);
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(MRadioButton buttonView, boolean isChecked);
    }
}
