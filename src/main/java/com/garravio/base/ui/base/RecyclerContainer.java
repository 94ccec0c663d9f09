/*
 * Switches a list screen between its RecyclerView and an empty view, and turns pull-to-refresh off
 * while the empty view is shown. Both helpers look for a SwipeRefreshLayout two levels above the
 * RecyclerView, disable or enable it, and then change the visibility of the two views.
 */
package com.garravio.base.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.ViewExtensionsKt;

public interface RecyclerContainer {
    RecyclerView getRecyclerView();

    View getEmptyView2();
    default void showEmpty() { RecyclerContainerHelper.showEmptyState(this); }
    default void hideEmpty() { RecyclerContainerHelper.showContent(this); }

    final class RecyclerContainerHelper {
        public static void showEmptyState(RecyclerContainer $receiver) {
            ViewParent parent = $receiver.getRecyclerView().getParent();
            // Holds the RecyclerView's direct parent when that parent is a ViewGroup; that view's
            // own parent is then checked for a SwipeRefreshLayout.
            ViewGroup grandParent = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            ViewParent parent2;
            // A SwipeRefreshLayout > FrameLayout > RecyclerView tree matches. A RecyclerView
            // placed directly in the SwipeRefreshLayout is not found, and refresh stays as it was.
            if (grandParent != null) {
                parent2 = grandParent.getParent();
            } else {
                parent2 = null;
            }

            // pull-to-refresh is disabled while the empty view is shown
            SwipeRefreshLayout swipeRefreshLayout = parent2 instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent2 : null;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }

            // The recycler and empty view change visibility through the ViewExtensionsKt helpers;
            // showContent applies the reverse pair.
            ViewExtensionsKt.makeInvisible($receiver.getRecyclerView());
            ViewExtensionsKt.show($receiver.getEmptyView2());
        }

        public static void showContent(RecyclerContainer $receiver) {
            ViewParent parent = $receiver.getRecyclerView().getParent();
            ViewGroup grandParent = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            ViewParent parent2;
            if (grandParent != null) {
                parent2 = grandParent.getParent();
            } else {
                parent2 = null;
            }

            SwipeRefreshLayout swipeRefreshLayout = parent2 instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent2 : null;
            if (swipeRefreshLayout != null) {
                // Turned back on so a list that has content again can be pulled to refresh.
                swipeRefreshLayout.setEnabled(true);
            }

            ViewExtensionsKt.show((View)$receiver.getRecyclerView());
            ViewExtensionsKt.hide($receiver.getEmptyView2());
        }
    }
}
