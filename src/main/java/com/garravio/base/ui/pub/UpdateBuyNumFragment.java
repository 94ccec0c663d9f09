/*
 * Lets the user pick a purchase quantity in a dialog built around a NumberLayout. The static show
 * stores the current number, the maximum and the minimum as arguments on one process-wide instance
 * held by a lazy. It also attaches the listener, refreshes a view that is already built, and shows
 * the dialog if it is not added. initView copies those values into the NumberLayout. The submit
 * button checks the minimum before passing the chosen number to the listener and dismissing.
 * Cancel dismisses without calling the listener.
 */
package com.garravio.base.ui.pub;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseDialogFragment;
import com.garravio.base.ui.widgets.NumberLayout;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.valrelix.fransnana.R;
import unnamed.ToastUtil;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * 更新购买数量弹窗
 */
public final class UpdateBuyNumFragment extends BaseDialogFragment implements NumberLayout.OnHandlerListener {

    public static final UpdateBuyNumFragment.Companion companion = new UpdateBuyNumFragment.Companion(null);

    /**
     * Built by UpdateBuyNumFactory on first access and reused by every later show, so each call
     * replaces the arguments and the listener.
     */
    private static final Lazy lazyInstance = LazyKt.lazy((Function0) UpdateBuyNumFactory.INSTANCE);
    /**
     * Set again by each show. A null listener means submit skips the callback and only dismisses.
     */
    private OnNumSubmitListener listener;

    public static final Lazy getInstanceLazy() {
        Lazy instanceLazy = lazyInstance;
        return instanceLazy;
    }

    public final void setListener(OnNumSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The submit handler reads this field back, so it must match the minimum that initView gave
     * the NumberLayout.
     */
    private int minNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.pop_update_num;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle arguments = this.getArguments();
        // Without arguments the minimum is 1, but a bundle that lacks the key gives 0 from getInt.
        // Likewise, the maximum falls back to Integer.MAX_VALUE and the starting number to 1 only
        // when there are no arguments at all; a bundle without those keys gives 0.
        this.minNum = arguments != null ? arguments.getInt("minNum") : 1;
        ((NumberLayout) findViewById(R.id.nlUpdate)).setMinNum(this.minNum);
        ((NumberLayout) findViewById(R.id.nlUpdate)).setMaxNum(getArguments() != null ? getArguments().getInt("max") : Integer.MAX_VALUE);
        ((NumberLayout) findViewById(R.id.nlUpdate)).selectNum(getArguments() != null ? getArguments().getInt("num") : 1);
        ((NumberLayout) findViewById(R.id.nlUpdate)).setOnHandlerListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Sdk15ListenersKt.onClick((TextView) findViewById(R.id.tvCancel), new Function1() {
            public final void onClick(View it) {
                UpdateBuyNumFragment.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        });
        Sdk15ListenersKt.onClick((TextView) findViewById(R.id.tvSubmit), new Function1() {
            public final void onClick(View it) {
                // Example: with minNum 3, a current value of 2 shows the toast and keeps the
                // dialog open, while 3 is passed to the listener and the dialog closes.
                if (((NumberLayout) findViewById(R.id.nlUpdate)).getCurrentNum() < minNum) {
                    // The minimum is inserted between the two parts of the message.
                    ToastUtil.show((CharSequence) ("\u6700\u5c11\u8981\u4e70" + minNum + "\u4ef6\u54e6~"));
                    return;
                } else {
                    if (listener != null) {
                        listener.onNumSubmitted(((NumberLayout) findViewById(R.id.nlUpdate)).getCurrentNum());
                    }

                    UpdateBuyNumFragment.this.dismiss();
                }

            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The NumberLayout callbacks are left empty; the number is read only on submit.
     */
    @Override
    public void onNumClick(int num) {
    }

    @Override
    public void onNumChanged(int num) {
    }

    private HashMap viewCache74;


    /**
     * Returns null while no view exists. The cache is cleared in onDestroyView, so the shared
     * instance looks up fresh views each time it is shown again.
     */
    public View findViewById(int id) {
        if (viewCache74 == null) {
            viewCache74 = new HashMap();
        }

        View view = (View) viewCache74.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache74.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache74 != null) {
            viewCache74.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Receives the chosen quantity, which is at least the minimum, once the user submits.
     */
    public interface OnNumSubmitListener {

        void onNumSubmitted(int num);
    }

    public static final class Companion {

        static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class),
                "updateBuyNumFragment",
                "getUpdateBuyNumFragment()Lcom/garravio/base/ui/pub/UpdateBuyNumFragment;"))};

        private final UpdateBuyNumFragment getUpdateBuyNumFragment() {
            Lazy instanceLazy = UpdateBuyNumFragment.getInstanceLazy();
            KProperty property = delegates[0];
            return (UpdateBuyNumFragment) instanceLazy.getValue();
        }

        public final void show(FragmentManager fm, int num, int max,
                               int minNum, OnNumSubmitListener listener) {
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            // The lazy returns this same instance here and in each getUpdateBuyNumFragment call
            // below.
            UpdateBuyNumFragment fragment = getUpdateBuyNumFragment();
            // These keys match the ones initView reads: "num" for the starting value, "max" and
            // "minNum" for the bounds.
            Bundle args = ContextUtilsKt.bundleOf(TuplesKt.to("num", Integer.valueOf(num)),
                    TuplesKt.to("max", Integer.valueOf(max)),
                    TuplesKt.to("minNum", Integer.valueOf(minNum)));
            fragment.setArguments(args);
            getUpdateBuyNumFragment().setListener(listener);
            // An instance already on screen is not shown again, because show on an added fragment
            // throws; one on screen takes the new values at once.
            if (getUpdateBuyNumFragment().getView() != null) getUpdateBuyNumFragment().initView();
            if (!getUpdateBuyNumFragment().isAdded()) {
                getUpdateBuyNumFragment().show(fm, "updateNum");
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }


    /**
     * The Function0 that the lazy calls once to build the shared dialog.
     */
    static final class UpdateBuyNumFactory extends Lambda implements Function0 {
        public static final UpdateBuyNumFactory INSTANCE = new UpdateBuyNumFactory();

        public final UpdateBuyNumFragment create() {
            return new UpdateBuyNumFragment();
        }

        UpdateBuyNumFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.create();
        }

    }
}
