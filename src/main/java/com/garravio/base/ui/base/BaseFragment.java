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

import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LifecycleEvent;
import unnamed.PropertyReference1Impl;
import unnamed.Reflection;
import unnamed.RxBus;
import unnamed.ajy;
import unnamed.ama;
import unnamed.amo;
import unnamed.amq;
import unnamed.and;
import unnamed.atg;
import unnamed.zc;

public abstract class BaseFragment extends Fragment implements com.dalmezo.ui.IProgressDialog {

    private HashMap viewCache;

    /**
     * Returns null without caching while the fragment has no view.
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
        return 0;
    }

    /**
     * Computed at construction, so getLayoutId must not depend on subclass fields. The default 0
     * means no layout is inflated.
     */
    private int layoutResId = getLayoutId();

    protected void initView() {
    }
    @Override
    public void showProgress() {
        // Progress is forwarded only when the host activity implements IProgressDialog. Otherwise
        // nothing happens.
        com.dalmezo.ui.IProgressDialog intf = (com.dalmezo.ui.IProgressDialog) (!(getActivity() instanceof com.dalmezo.ui.IProgressDialog) ? null : getActivity());
        if (intf != null) {
            intf.showProgress();
        }
    }

    protected void onViewBound(View view) {
        Intrinsics.b(view, "view");
    }


    @Override
    public void hideProgress() {
        com.dalmezo.ui.IProgressDialog intf = (com.dalmezo.ui.IProgressDialog) (!(getActivity() instanceof com.dalmezo.ui.IProgressDialog) ? null : getActivity());
        if (intf != null) {
            intf.hideProgress();
        }
    }

    private final amq rootDelegate = amo.a.a();

    protected final void setRoot(View view) {
        Intrinsics.b(view, "<set-?>");
        rootDelegate.a(this, delegatedProperties[0], (View) view);
    }

    protected final View getRoot() {
        return (View) rootDelegate.a(this, delegatedProperties[0]);
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * The child fragment manager is fetched on the first getFm call and reused afterwards.
     */
    private final Lazy fmLazy = LazyKt.a((ajy) ajy.NONE, (Function0) new Function0() {
        @Override
        public Object a() {
            return getChildFragmentManager();
        }
    });

    public final FragmentManager getFm() {
        Lazy fmLazy = this.fmLazy;
        and property = delegatedProperties[1];
        return (FragmentManager) fmLazy.a();
    }

    private final zc disposables = new zc();

    public final zc getDisposables() {
        return this.disposables;
    }

    /**
     * True when getActivity returns null.
     */
    public final boolean isDetachedFromActivity() {
        return getActivity() == null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every created fragment announces itself on RxBus. onDestroy posts the matching event.
        RxBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.LifecycleType.onCreate));

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.b(inflater, "inflater");
        // A positive id is inflated. Zero or a negative id falls back to createRootView.
        View view = layoutResId > 0 ? (View) inflater.inflate(layoutResId, container, false) : createRootView();
        setRoot(view);
        return getRoot();
    }

    @Override
    public void onDestroy() {
        // The destroy event is posted before the fragment's disposables are handled and before
        // super.onDestroy.
        RxBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.LifecycleType.onDestroy));
        disposables.b();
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
        Intrinsics.b(view, "view");
        // Each hook checks separately. If the activity is gone, initView is skipped even when
        // onViewBound ran.
        if (!isDetachedFromActivity()) {
            onViewBound(view);
        }
        if (!isDetachedFromActivity()) {
            initView();
        }
    }


    /**
     * Default root: a blank View, used when no layout id is given.
     */
    public View createRootView() {
        return new View(atg.b(this));
    }

    /**
     * The order must match the indices used above: 0 is root, 1 is fm.
     */
    static final and[] delegatedProperties = new and[]{Reflection.a(new ama(Reflection.a(BaseFragment.class), "root", "getRoot()Landroid/view/View;")), Reflection.a(new PropertyReference1Impl(Reflection.a(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};
}
