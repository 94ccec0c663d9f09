/*
 * Drives a paged list: every response, whether it comes through onResultReceived or onPageLoaded,
 * updates the view's has-more flag, advances the page counter and clears the loading flag, then
 * switches the footer between the "all loaded" text and the progress bar. setupRefresh must run
 * first. It hooks the view's next-page callback to loadNextPage, inflates and attaches the footer,
 * and posts the first refresh, which builds a new page state. Subclasses fetch data in
 * loadNextPage and report it back through one of the two result methods.
 */
package com.garravio.base.ui.base

import android.support.annotation.CallSuper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import unnamed.LogUtil
import unnamed.PageParams
import unnamed.PagedResponse
import com.valrelix.fransnana.R
import unnamed.getLayoutInflater
import unnamed.hide
import unnamed.show

abstract class PageListPresenter<Res : PagedResponse, V : PageListView> : BaseListPresenter<Res, V>(), PageStateProvider {
    private var loadMoreView: View? = null
    protected lateinit var page: PageParams

    private fun showPage(res: Res) {
        mvpView.setHasMore(hasMorePages(res))
        // Advances once per shown response, including the first one after a refresh.
        page.page += 1
        mvpView.isLoading = false

        // When both counts are zero the footer is left as it was, but the page and the flags above
        // have already been updated.
        if (res.totalCount == 0 && res.total == 0) return

        // The footer shows the "all loaded" text when nothing is left, otherwise the progress bar
        if (!mvpView.canLoadMore()) {
            loadMoreView?.run { findViewById<View>(R.id.loadFull) as TextView }?.show()
            loadMoreView?.run { findViewById<View>(R.id.loading) as ProgressBar }?.hide() ?: return
        } else {
            loadMoreView?.run { findViewById<View>(R.id.loadFull) as TextView }?.hide()
            loadMoreView?.run { findViewById<View>(R.id.loading) as ProgressBar }?.show() ?: return
        }
    }

    /**
     * More pages remain if pageIndex is below pageCount, or if total/size exceeds page; for
     * example, total 45 with size 20 gives 2.25, so page 2 still has more and page 3 does not.
     */
    private fun hasMorePages(res: Res): Boolean {
        return res.pageIndex < res.pageCount || res.total / res.size.toFloat() > res.page
    }

    @CallSuper override fun onResultReceived(res: @UnsafeVariance Res) {
        super.onResultReceived(res)
        showPage(res)
    }

    @CallSuper open fun onPageLoaded(res: @UnsafeVariance Res) {
        showPage(res)
    }

    @CallSuper override fun refresh() {
        // Replaces page with a fresh state from this provider; overrides call super before they
        // start loading.
        page = PageStateProvider.PageStateProviderHelper.createPageState(this)
    }

    abstract fun loadNextPage()

    @CallSuper
    override fun setupRefresh() {
        super.setupRefresh()
        mvpView.loadNextPage { loadNextPage() }
        try {
            // If the context is null or inflation throws, the error is only logged and
            // loadMoreView stays null, so showPage leaves the footer alone.
            loadMoreView = context!!.getLayoutInflater().inflate(R.layout.load_more_layout, null)
            (mvpView.recyclerView.adapter as? AbsDelegationAdapter)?.addFooter(loadMoreView!!)
        }catch (e: Exception) {
            LogUtil.error(e, "")
        }
        // Posted to the view's queue, so the spinner and the first refresh run after setupRefresh
        // has returned.
        mvpView.swipeRefreshLayout.post({
            mvpView.swipeRefreshLayout.isRefreshing = true
            refresh()
        })
    }
}
