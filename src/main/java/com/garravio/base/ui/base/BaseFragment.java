/*
 * Base for fragments that inflate a subclass layout, or create an empty View when no layout id is
 * given, and store it as a non-null root. It then calls onViewBound and initView, each only while
 * attached to an activity. It posts create and destroy lifecycle events on RxBus and clears its
 * shared CompositeDisposable on destroy. Progress show and hide requests go to the hosting
 * activity when that activity implements IProgressDialog. A lazily created child FragmentManager
 * and a per-view id cache round out the class.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LifecycleEvent;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxBus;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements com.dalmezo.ui.IProgressDialog {

    private HashMap viewCache;

    /**
     * Hits come from viewCache and misses go to the fragment view; a null fragment view returns
     * null, and a null lookup result is retried on the next call.
     */
    public View findViewById(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) return null;
            view = view2.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @LayoutRes
    public int getLayoutId() {
        // Zero means no layout, which sends onCreateView to createRootView.
        return 0;
    }

    private int layoutResId = getLayoutId();

    protected void initView() {
    }
    @Override
    public void showProgress() {
        // When the activity is absent or does not implement the interface, the request is silently
        // ignored.
        com.dalmezo.ui.IProgressDialog intf = (com.dalmezo.ui.IProgressDialog) (!(getActivity() instanceof com.dalmezo.ui.IProgressDialog) ? null : getActivity());
        if (intf != null) {
            intf.showProgress();
        }
    }

    protected void onViewBound(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }


    @Override
    public void hideProgress() {
        com.dalmezo.ui.IProgressDialog intf = (com.dalmezo.ui.IProgressDialog) (!(getActivity() instanceof com.dalmezo.ui.IProgressDialog) ? null : getActivity());
        if (intf != null) {
            intf.hideProgress();
        }
    }

    /**
     * Kotlin notNull delegate: getRoot throws IllegalStateException until setRoot has stored a
     * view.
     */
    private final ReadWriteProperty rootDelegate = Delegates.INSTANCE.notNull();

    protected final void setRoot(View view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        rootDelegate.setValue(this, delegatedProperties[0], view);
    }

    protected final View getRoot() {
        return (View) rootDelegate.getValue(this, delegatedProperties[0]);
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so getFm must only be called from one thread,
     * normally the main thread.
     */
    private final Lazy fmLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
        @Override
        public Object invoke() {
            return getChildFragmentManager();
        }
    });

    public final FragmentManager getFm() {
        Lazy fmLazy = this.fmLazy;
        KProperty property = delegatedProperties[1];
        return (FragmentManager) fmLazy.getValue();
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final boolean isDetachedFromActivity() {
        return getActivity() == null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.LifecycleType.onCreate));

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Only a positive id inflates a layout; 0 or any negative value falls back to
        // createRootView.
        View view = layoutResId > 0 ? (View) inflater.inflate(layoutResId, container, false) : createRootView();
        setRoot(view);
        return getRoot();
    }

    @Override
    public void onDestroy() {
        RxBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.LifecycleType.onDestroy));
        // clear disposes every subscription added through getDisposables but keeps the container
        // usable. It runs after the destroy event is posted and before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each hook checks attachment separately, so if onViewBound detaches the fragment,
        // initView is skipped.
        if (!isDetachedFromActivity()) {
            onViewBound(view);
        }
        if (!isDetachedFromActivity()) {
            initView();
        }
    }


    public View createRootView() {
        return new View(SupportContextUtilsKt.getCtx(this));
    }

    /**
     * Index 0 describes root and index 1 describes fm, matching the indices the accessors pass.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "root", "getRoot()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};
}
