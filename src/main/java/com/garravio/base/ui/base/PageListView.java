/*
 * Combines a refreshable view that holds subscriptions with endless paging, and adds the error
 * handler that SimpleListPresenter passes load failures to. Each PageListViewHelper method
 * forwards to SwipeListView.SwipeListViewHelper, which in turn forwards to
 * ListMixins.RefreshableList.RefreshableListHelper. The exception is setNextPageListener, which
 * goes straight to PaginatedListHelper to attach the scroll listener. The helpers that take a
 * listener reject null before forwarding.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface PageListView extends SwipeListView, ListMixins.PaginatedList {
    /**
     * Receives the errors from both the first load and later pages in SimpleListPresenter.
     */
    Consumer<Throwable> getErrorHandler();


    final class PageListViewHelper {
        public static void stopRefreshingPage(PageListView $receiver) {
            SwipeListView.SwipeListViewHelper.stopRefreshing($receiver);
        }

        @CallSuper
        public static void startRefreshPage(PageListView $receiver, Function0<Unit> onRefresh) {
            SwipeListView.SwipeListViewHelper.startRefresh($receiver, onRefresh);
        }

        public static void setPageRefreshListener(PageListView $receiver, SwipeRefreshLayout.OnRefreshListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            SwipeListView.SwipeListViewHelper.setRefreshListener($receiver, listener);
        }

        public static void showRefreshingPage(PageListView $receiver) {
            SwipeListView.SwipeListViewHelper.showRefreshing($receiver);
        }

        public static void setNextPageListener(PageListView $receiver, Function0<Unit> onNextPageListener) {
            Intrinsics.checkParameterIsNotNull(onNextPageListener, "onNextPageListener");
            ListMixins.PaginatedList.PaginatedListHelper.addNextPageListener($receiver, onNextPageListener);
        }

        public static void hideRefreshingPage(PageListView $receiver) {
            SwipeListView.SwipeListViewHelper.hideRefreshing($receiver);
        }

    }
}
