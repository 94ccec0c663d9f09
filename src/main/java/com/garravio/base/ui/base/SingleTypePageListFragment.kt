package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import unnamed.Consumer
import unnamed.R
import unnamed.RxUtils

abstract class SingleTypePageListFragment<T> : SingleTypeListFragment<T>(), PaginatedList, RefreshableList, PageListView {
    override val srl: SwipeRefreshLayout by lazy {
        view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout
    }

    override var isLoading: Boolean = false
    override var hasMore: Boolean = false
    override val errorHandler: Consumer<Throwable> = RxUtils.getErrorConsumer()

    abstract fun createPresenter(): BasePresenter<PageListView>

    @CallSuper
    override fun setLoadNextListener(onNextPageListener: () -> Unit) {
        super<PageListView>.setLoadNextListener(onNextPageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so the presenter sees an attached list; the returned presenter
        // is not kept here.
        createPresenter()
    }

    /**
     * Unchecked cast; element types are not verified until items are read as T.
     */
    override fun appendItems(list: List<*>) { appendAll(list as List<T>) }
    /**
     * Replacing notifies the adapter here; appending leaves notification to appendAll.
     */
    override fun replaceItems(list: List<*>) { replaceAll(list as List<T>); notifyDataChanged() }
}
