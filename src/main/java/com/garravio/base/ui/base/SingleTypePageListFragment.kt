/*
 * Adds paging and pull-to-refresh to the list fragment. It stores the loading and has-more flags
 * that a page presenter reads and writes through PageListView, and it exposes srl. After the base
 * view setup finishes, createPresenter is called, and its result is not kept here.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import io.reactivex.functions.Consumer
import com.valrelix.fransnana.R
import unnamed.RxUtils

abstract class SingleTypePageListFragment<T> : SingleTypeListFragment<T>(), ListMixins.PaginatedList, ListMixins.RefreshableList, PageListView {
    /**
     * Looked up lazily by R.id.srl; reading it before the view exists throws on the non-null cast.
     */
    val srl: SwipeRefreshLayout by lazy {
        view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout
    }

    /**
     * Both flags start false, so canLoadMore reports false until setHasMore is called.
     */
    private var loading: Boolean = false
    private var more: Boolean = false
    override fun getErrorHandler(): Consumer<Throwable> = RxUtils.getErrorConsumer()
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = srl
    override fun isLoading(): Boolean = loading
    override fun setLoading(isLoading: Boolean) { loading = isLoading }
    override fun canLoadMore(): Boolean = more
    override fun setHasMore(canLoadMore: Boolean) { more = canLoadMore }

    abstract fun createPresenter(): BasePresenter<*>

    @CallSuper
    override fun loadNextPage(onNextPageListener: () -> Unit) {
        // The super qualifier selects PageListView's implementation among the supertypes.
        super<PageListView>.loadNextPage(onNextPageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the list, adapter and statusView already exist when the presenter
        // is created.
        createPresenter()
    }

    override fun appendItems(list: List<*>) { appendAll(list as List<T>); notifyDataChanged() }
    /**
     * Appending and replacing both notify the adapter.
     */
    override fun replaceItems(list: List<*>) { replaceAll(list as List<T>); notifyDataChanged() }
}
