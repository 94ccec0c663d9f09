/*
 * Supplies two list behaviours as interfaces with helper classes: endless paging, driven by a
 * scroll listener on the RecyclerView, and pull-to-refresh on a SwipeRefreshLayout. Paging relies
 * on the implementer's isLoading and setLoading. The listener sets loading to true before it asks
 * for the next page, and only the implementer can clear it again. The refresh helpers only drive
 * the SwipeRefreshLayout's state, while startRefresh runs onEnter and the refresh callback later,
 * on the layout's message queue.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalmezo.ui.LifecycleCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogUtil;
import com.valrelix.fransnana.R;
import kotlin.Unit;

public final class ListMixins {


    public interface PaginatedList {

        boolean canLoadMore();
        /**
         * Each call adds another scroll listener, and nothing here removes it.
         */
        default void loadNextPage(Function0<Unit> onNextPageListener) { PaginatedListHelper.addNextPageListener(this, onNextPageListener); }
        RecyclerView getRecyclerView();
        boolean isLoading();
        void setLoading(boolean isLoading);
        void setHasMore(boolean canLoadMore);

        final class PaginatedListHelper {

            public static void addNextPageListener(final PaginatedList $receiver, final Function0<Unit> onNextPageListener) {
                Intrinsics.checkParameterIsNotNull(onNextPageListener, "onNextPageListener");
                final RecyclerView.LayoutManager layoutManager = $receiver.getRecyclerView().getLayoutManager();
                // Other layout managers get no listener, so paging stays off without any error;
                // GridLayoutManager passes because it extends LinearLayoutManager.
                if (layoutManager instanceof LinearLayoutManager) {
                    $receiver.getRecyclerView().addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
                        private int scrollState;

                        private final boolean isScrolling() {
                            // Zero is RecyclerView's idle state, so pages load only while the list
                            // is dragged or settling, not from scroll callbacks sent by layout
                            // passes.
                            return scrollState != 0;
                        }

                        // true once no more than three items remain below the visible ones
                        private final boolean isNearEnd(int itemCount, int childCount, int firstVisible) {
                            // Example: 20 items, 5 attached children and first visible position 12
                            // leave 20 - 5 - 12 = 3, which triggers loading.
                            return itemCount - childCount - firstVisible <= 3;
                        }

                        @Override
                        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                            scrollState = newState;
                        }

                        @Override
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");

                            try {
                                int childCount = ((LinearLayoutManager)layoutManager).getChildCount();
                                int itemCount = ((LinearLayoutManager)layoutManager).getItemCount();
                                int firstVisible = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                                // canLoadMore stops requests after the last page, isLoading blocks
                                // repeats while a request is pending, and itemCount > 0 keeps an
                                // empty list from loading.
                                if ($receiver.canLoadMore() && isScrolling()
                                        && !$receiver.isLoading() && itemCount > 0 && isNearEnd(itemCount, childCount, firstVisible)) {
                                    // Set before invoking so later scroll events in the same
                                    // gesture do not fire again; the implementer must set it back
                                    // to false when the page finishes or fails.
                                    $receiver.setLoading(true);
                                    onNextPageListener.invoke();
                                }
                            } catch (Exception e) {
                                // Exceptions from reading positions or from the callback are
                                // logged and not rethrown.
                                LogUtil.error(e, "");
                            }

                        }
                    }));
                }

            }

        }
    }

    public interface RefreshableList extends LifecycleCallbacks {

        @Override
        void onEnter();
        default void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) { RefreshableListHelper.setRefreshListener(this, listener); }
        SwipeRefreshLayout getSwipeRefreshLayout();
        default void finishRefresh() { RefreshableListHelper.stopRefreshing(this); }

        final class RefreshableListHelper {
            public static void stopRefreshing(RefreshableList $receiver) {
                $receiver.getSwipeRefreshLayout().setRefreshing(false);
            }

            @CallSuper
            public static void startRefresh(final RefreshableList $receiver, final Function0<Unit> onRefresh) {
                // Posting defers the work to the layout's message queue, so onEnter and onRefresh
                // run on its UI thread after this call returns.
                $receiver.getSwipeRefreshLayout().post(new Runnable() {
                    @Override
                    public final void run() {
                        $receiver.onEnter();
                        // onRefresh may be null; then only onEnter runs.
                        if (onRefresh != null)
                            onRefresh.invoke();
                    }
                });
            }

            public static void setRefreshListener(RefreshableList $receiver, SwipeRefreshLayout.OnRefreshListener listener) {
                Intrinsics.checkParameterIsNotNull(listener, "listener");
                // Enabled here because RecyclerContainer's showEmptyState may have disabled it.
                $receiver.getSwipeRefreshLayout().setEnabled(true);
                $receiver.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent);
                $receiver.getSwipeRefreshLayout().setOnRefreshListener(listener);
            }

            public static void showRefreshing(RefreshableList $receiver) {
                $receiver.getSwipeRefreshLayout().setRefreshing(true);
            }

            public static void hideRefreshing(RefreshableList $receiver) {
                $receiver.getSwipeRefreshLayout().setRefreshing(false);
            }
        }


    }
    private ListMixins() {
        INSTANCE = this;
    }

    /**
     * Set by the static initializer through the private constructor.
     */
    public static ListMixins INSTANCE = null;

    static {
        new ListMixins();
    }


}
