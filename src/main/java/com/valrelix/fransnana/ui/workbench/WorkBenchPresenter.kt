/*
 * Rebuilds the workbench list from two requests that run together: a page-1, 20-item page fetched
 * by corpId with type 26, and the goods-list call, whose reply is read as a CorpIncomeResponse.
 * setupRefresh must run first because it sets corpId, which refresh sends. Each refresh clears the
 * view's list and refills it with an income total, section-title strings and the response objects,
 * then notifies the view.
 */
package com.valrelix.fransnana.ui.workbench

import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseListPresenter
import unnamed.AccountManager.INSTANCE as AccountManager
import io.reactivex.Observable
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.BaseResponse
import unnamed.CorpIncomeResponse
import unnamed.PageParams
import unnamed.YuesaoListResponse
import unnamed.addTo
import unnamed.errorAction
import unnamed.isNullOrEmpty
import unnamed.RxUtils

class WorkBenchPresenter : BaseListPresenter<BaseResponse, WorkBenchFragment>() {

    private var corpId: Long = 0

    override fun setupRefresh() {
        super.setupRefresh()
        // With no membership, corpId stays 0 and that value is sent.
        corpId = AccountManager.membership?.id ?: 0
        // Asking for the next page reruns refresh, so page 1 is reloaded rather than appended.
        mvpView.loadNextPage { refresh() }
        refresh()
    }

    override fun refresh() {
        val yst = ApiRepository.fetchPageByIdAndType(PageParams(1, 20), corpId, 26)
        val ccr = ApiRepository.fetchGoodsList()

        // zip emits only once both calls succeed; if either fails, errorAction runs and the
        // existing list is left unchanged.
        Observable.zip(listOf(yst, ccr)) {
                objects -> arrayOf(objects[0], objects[1])
        }.compose(RxUtils.loadingTransformer(this))
                .subscribe({
                    // These casts depend on the listOf order: index 0 is the page list and index 1
                    // is the income response.
                    val ccr = it[1] as CorpIncomeResponse
                    val profile = it[0] as YuesaoListResponse

                    mvpView.list.clear()
                    mvpView.list.add(CorpIncomeResponse.IncomeTotal(ccr.countMoney))
                    mvpView.list.add(getString(R.string.work_title_1))
                    mvpView.list.add(getString(R.string.work_title_2))
                    if(!profile.data.isNullOrEmpty()) {
                        mvpView.list.add(getString(R.string.work_title_3))
                        mvpView.list.add(profile)
                    }
                    // The fourth title is always added; when income is empty or countMoney is not
                    // positive, the Int 1 takes the response's place.
                    if(!ccr.income.isNullOrEmpty() && ccr.countMoney.isPositive) {
                        mvpView.list.add(getString(R.string.work_title_4))
                        mvpView.list.add(ccr)
                    }else{
                        mvpView.list.add(getString(R.string.work_title_4))
                        mvpView.list.add(1) // placeholder item
                    }

                    mvpView.notifyDataChanged()
                }, ::errorAction).addTo(mvpView.disposables)
    }
}
