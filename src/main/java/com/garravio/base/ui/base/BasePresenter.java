/*
 * Presenter base implemented as a Fragment. It finds its MVP view lazily, preferring a parent
 * fragment that implements MVP.View and falling back to the hosting activity; it throws if neither
 * does. Progress requests go to that view when it also implements IProgressDialog and are ignored
 * otherwise. After the activity is created, it calls setupRefresh, the hook subclasses use to wire
 * their view.
 */
package com.garravio.base.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BasePresenter<V extends MVP.View> extends Fragment implements com.dalmezo.ui.IProgressDialog {

    private HashMap viewCache;
    /**
     * Reads the lazy dialog; the first call also resolves the MVP view, because the dialog lookup
     * depends on it.
     */
    private final com.dalmezo.ui.IProgressDialog getDialog() {
        Lazy dialog = this.dialog;
        KProperty property = delegatedProperties[1];
        return (com.dalmezo.ui.IProgressDialog) dialog.getValue();
    }

    @Override
    public void showProgress() {
        com.dalmezo.ui.IProgressDialog intf = getDialog();
        if (intf != null) {
            intf.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        com.dalmezo.ui.IProgressDialog intf = getDialog();
        if (intf != null) {
            intf.hideProgress();
        }
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * The Lazy caches the resolved view, so this presenter instance never sees a later change of
     * parent or activity.
     */
    private final Lazy mvpView = LazyKt.lazy(new MvpViewProvider());

    protected final V getMvpView() {
        Lazy mvpView = this.mvpView;
        KProperty property = delegatedProperties[0];
        return (V) mvpView.getValue();
    }

    public void setupRefresh() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRefresh();
    }
    // Resolves the view from the parent fragment first, then from the hosting activity.
    private final class MvpViewProvider extends Lambda<V> implements Function0<V> {
        MvpViewProvider() {
            super(0);
        }

        public final V resolveView() {
            // The parent fragment wins: a presenter nested in a fragment that implements MVP.View
            // binds to it even if the activity implements MVP.View as well.
            MVP.View v1 = (MVP.View) (!(getParentFragment() instanceof MVP.View) ? null : getParentFragment());
            if (v1 != null) {
                return (V) v1;
            }
            MVP.View v2 = (MVP.View) (!(getActivity() instanceof MVP.View) ? null : getActivity());
            // Reaching here means no candidate implements MVP.View, so the first access fails with
            // a RuntimeException.
            if (v2 == null) throw new RuntimeException("View不存在");
            return (V) v2;
        }

        @Override
        public V invoke() {
            return resolveView();
        }
    }

    /**
     * Null is cached too when the view does not implement IProgressDialog, so the type check runs
     * only once.
     */
    private final Lazy dialog = LazyKt.lazy(new Function0<com.dalmezo.ui.IProgressDialog>() {
        @Override
        public final com.dalmezo.ui.IProgressDialog invoke() {
            return (com.dalmezo.ui.IProgressDialog) (!(getMvpView() instanceof com.dalmezo.ui.IProgressDialog) ? null : getMvpView());
        }
    });
    /**
     * Holds the Gson instance that ModelFactory builds on first access and that is reused
     * afterwards.
     */
    private final Lazy gson = LazyKt.lazy(ModelFactory.INSTANCE);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (((MVP.View) (!(getParentFragment() instanceof MVP.View) ? null : getParentFragment())) != null) {
            return;
        }
        MVP.View view = (MVP.View) (!(getActivity() instanceof MVP.View) ? null : getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Index 0 is mvpView, 1 is dialog and 2 is mGson.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mvpView", "getMvpView()Lcom/garravio/base/ui/base/MVP$View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "dialog", "getDialog()Lcom/dalmezo/ui/IProgressDialog;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mGson", "getMGson()Lcom/google/gson/Gson;"))};
}
