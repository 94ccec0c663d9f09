/*
 * Presenter base for swipe-to-refresh lists: a swipe calls the subclass's refresh, and each
 * received result stops the refresh indicator.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListPresenter<Res extends BaseResponse, V extends SwipeListView> extends BasePresenter<V> {

    private HashMap viewCache;

    protected void onResultReceived(Res res) {
        // An override that skips super leaves finishRefresh uncalled.
        Intrinsics.checkParameterIsNotNull(res, "res");
        ((SwipeListView) getMvpView()).finishRefresh();
    }

    public abstract void refresh();

    @Override
    @CallSuper
    public void setupRefresh() {
        ((SwipeListView) getMvpView()).setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
