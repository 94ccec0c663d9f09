/*
 * Presents a paged list of corporate income orders. Pages come from fetchCountByPage with the
 * presenter's current page. A refresh result replaces the list or shows the empty view, and later
 * pages are appended. The view cache is emptied when the view is destroyed.
 */
package com.valrelix.fransnana.ui.workbench;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.CorpIncomeOrderListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiExtensionsKt;

public final class CorpIncomeListPresenter extends SimpleListPresenter<CorpIncomeOrderListResponse, CorpIncomeListFragment> {

    @Override
    protected void onResultReceived(CorpIncomeOrderListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);
        // A null or empty page shows the empty view and leaves the list as it is.
        if(UiExtensionsKt.isNullOrEmpty(res.getData())) {
            getMvpView().showEmpty();
        } else {
            getMvpView().replaceItems(res.getData());
        }
    }

    @Override
    public void onPageLoaded(CorpIncomeOrderListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        // Appends this page's data, while onResultReceived (a refresh) replaces the list.
        getMvpView().appendItems(res.getData());
    }

    @Override
    public Observable<CorpIncomeOrderListResponse> getDataSource() {
        // Only the page number varies; no other filter is sent.
        return ApiRepository.INSTANCE.fetchCountByPage(getPage());
    }

    @Override
    public void clearViewCache() {
        if(this.cache9 != null) {
            this.cache9.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before this presenter clears its own cache.
        super.onDestroyView();
        this.clearViewCache();
    }

    private HashMap cache9;
}
