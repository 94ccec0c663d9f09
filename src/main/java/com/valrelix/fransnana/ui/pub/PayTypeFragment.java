/*
 * Shows a full-width dialog pinned to the bottom of the window with two check boxes, and reports
 * the chosen option to a TypeSelectListener. Companion.show puts the starting option in the
 * "position" argument and attaches the listener before showing the dialog. initView reads that
 * argument to check one box, then hooks each box so that changing it flips the other. initData
 * wires cancel and submit. Submit sends 0 with the tvType1 text when cbOnlinePay is checked,
 * otherwise 1 with the tvType2 text, and then dismisses.
 */
package com.valrelix.fransnana.ui.pub;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseDialogFragment;
import com.valrelix.fransnana.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.ContextUtilsKt;
import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.TuplesKt;

/**
 * 支付方式弹框
 */
public class PayTypeFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);

    // Static form of Companion.show, the one Kotlin callers reach as PayTypeFragment.show(...).
    public static void show(FragmentManager fm, TypeSelectListener listener, int position) {
        Companion.show(fm, listener, position);
    }

    /**
     * Receives the submit result. It may stay null, and then submit only dismisses.
     */
    private TypeSelectListener listener;

    /**
     * Raw map from a boxed view id to its View. It is created lazily and emptied in
     * clearViewCache, so views from a destroyed hierarchy are not served again.
     */
    private HashMap views;

    @Override
    public int getLayoutId() {
        return com.valrelix.fransnana.R.layout.pop_pay_type;
    }
    @Override
    public void onConfigureWindow(Window window) {
        Intrinsics.checkParameterIsNotNull(window, "window");
        super.onConfigureWindow(window);
        // 80 is Gravity.BOTTOM and the width -1 below is MATCH_PARENT. With the decor padding
        // cleared, the dialog spans the screen along its bottom edge.
        window.getAttributes().gravity = 80;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getAttributes().width = -1; //dialog宽度
    }
    public final void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up an id in the current view hierarchy on first use and serves it from the map
     * afterwards. While getView() is null it returns null and caches nothing.
     */
    public View findCachedView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        // A stored null reads back the same as a miss, so an id that findViewById could not
        // resolve is simply looked up again.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) this.findCachedView(R.id.tvTitle)).setText((CharSequence) "请选择支付方式");
        Bundle bundle = this.getArguments();
        // Missing arguments fall back to 0. Position 0 checks cbOnlinePay, and any other value,
        // for example 1, checks cbPickupPay.
        int position = bundle != null ?
                bundle.getInt("position") : 0;
        int checkedId  = R.id.cbPickupPay;
        if (position == 0) {
            checkedId = R.id.cbOnlinePay;
        }
        ((CheckBox)findCachedView(checkedId)).setChecked(true);
        // This listener is attached to cbOnlinePay and sets cbPickupPay to the opposite state. The
        // initial check above runs before any listener exists, so it flips nothing.
        final class PickupCheckListener extends Lambda implements Function2 {
            PickupCheckListener() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                onCheckedChanged((CompoundButton) o,((Boolean)o2).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * The two listeners trigger each other, but CompoundButton only notifies on a real
             * change, so the chain stops. Example: checking cbOnlinePay unchecks cbPickupPay,
             * whose listener then sets cbOnlinePay to true, which it already is. After any user
             * change the boxes hold opposite states, so tapping the checked box moves the check to
             * the other one.
             */
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((CheckBox) PayTypeFragment.this.findCachedView(R.id.cbPickupPay)).setChecked(false);
                } else {
                    ((CheckBox) PayTypeFragment.this.findCachedView(R.id.cbPickupPay)).setChecked(true);
                }

            }
        }
        CheckBox checkBox = (CheckBox) this.findCachedView(R.id.cbOnlinePay);
        Sdk15ListenersKt.onCheckedChange(checkBox,(Function2)(new PickupCheckListener()));
        // This listener is attached to cbPickupPay and keeps cbOnlinePay opposite to it.
        final class OnlineCheckListener extends Lambda implements Function2 {
            OnlineCheckListener() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                onCheckedChanged((CompoundButton) o,((Boolean)o2).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((CheckBox) PayTypeFragment.this.findCachedView(R.id.cbOnlinePay)).setChecked(false);
                } else {
                    ((CheckBox) PayTypeFragment.this.findCachedView(R.id.cbOnlinePay)).setChecked(true);
                }

            }
        }
        checkBox = (CheckBox) this.findCachedView(R.id.cbPickupPay);
        Sdk15ListenersKt.onCheckedChange((CheckBox)checkBox,(Function2)(new OnlineCheckListener()));
    }

    @Override
    public void initData() {
        super.initData();
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvCancel),(Function1)(new CancelClickListener()));
        Sdk15ListenersKt.onClick((View) (Button)findCachedView(R.id.btnSub),(Function1)(new SubmitClickListener()));
    }

    @Override
    public void clearViewCache() {
        if (this.views != null) {
            this.views.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }


    /**
     * type is 0 or 1, and typeName is the text of the matching label.
     */
    public interface TypeSelectListener {
        void onTypeSelected(int type, String typeName);
    }

    private class SubmitClickListener extends Lambda implements Function1 {
        SubmitClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }
        public void onClick(View it) {
            // Only cbOnlinePay is read, so any state where it is unchecked reports type 1.
            if (((CheckBox)findCachedView(R.id.cbOnlinePay)).isChecked()) {
                if (listener != null) {
                    // The name is the label's current text, so a subclass that relabels tvType1 or
                    // tvType2 changes what the listener receives.
                    listener.onTypeSelected(0,((TextView)findCachedView(R.id.tvType1)).getText().toString());
                }
            }else {
                if (listener != null) {
                    listener.onTypeSelected(1,((TextView)findCachedView(R.id.tvType2)).getText().toString());
                }
            }
            dismiss();
        }
    }

    private class CancelClickListener extends Lambda implements Function1{
        CancelClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }
        public void onClick(View it) {
            dismiss();
        }
    }

    public static final class Companion {
        /**
         * Builds a new dialog on each call. fm must be non-null, while listener may be null.
         */
        public final void show(FragmentManager fm, TypeSelectListener listener, int position) {
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            PayTypeFragment fragment = new PayTypeFragment();
            fragment.setArguments(ContextUtilsKt.bundleOf(TuplesKt.to("position", position)));
            fragment.setListener(listener);
            // A freshly constructed fragment is not yet added, so it is shown under the tag
            // "payType".
            if (!fragment.isAdded()) {
                fragment.show(fm, "payType");
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
