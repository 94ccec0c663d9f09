/*
 * Combines the pull-to-refresh list contract with the DisposableProvider view contract.
 * SwipeListViewHelper adds no behaviour of its own: each method forwards to the matching
 * RefreshableListHelper method, and setRefreshListener rejects a null listener first.
 * PageListView's helpers call these methods in turn.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface SwipeListView extends ListMixins.RefreshableList, LifecycleHolder.DisposableProvider {
    final class SwipeListViewHelper {

        public static void stopRefreshing(SwipeListView $receiver) {
            ListMixins.RefreshableList.RefreshableListHelper.stopRefreshing($receiver);
        }

        @CallSuper
        public static void startRefresh(SwipeListView $receiver, Function0<Unit> onRefresh) {
            // Keeps the posted timing: onEnter and onRefresh run later on the layout's queue, not
            // before this returns.
            ListMixins.RefreshableList.RefreshableListHelper.startRefresh($receiver, onRefresh);
        }

        public static void setRefreshListener(SwipeListView $receiver, SwipeRefreshLayout.OnRefreshListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            ListMixins.RefreshableList.RefreshableListHelper.setRefreshListener($receiver, listener);
        }

        public static void showRefreshing(SwipeListView $receiver) {
            ListMixins.RefreshableList.RefreshableListHelper.showRefreshing($receiver);
        }

        public static void hideRefreshing(SwipeListView $receiver) {
            ListMixins.RefreshableList.RefreshableListHelper.hideRefreshing($receiver);
        }

    }
}
