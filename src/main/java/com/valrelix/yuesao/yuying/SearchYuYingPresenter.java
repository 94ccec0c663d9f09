/*
 * Runs keyword searches into a paged list. search stores the keyword, cancels the view's pending
 * requests and restarts through refresh; the data source asks ApiRepository for the current page
 * with that keyword. A first result either replaces the list and scrolls to the top or shows an
 * empty state, while later pages are appended.
 */
package com.valrelix.yuesao.yuying;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.UiExtensionsKt;
import unnamed.YuesaoListResponse;
import io.reactivex.Observable;

public final class SearchYuYingPresenter extends SimpleListPresenter {

    private HashMap viewCache;
    private String keyword = "";

    public final void search(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        keyword = name;
        ((SearchYuYingFragment) getMvpView()).getDisposables().clear();
        refresh();
    }

    @Override
    public void onResultReceived(BaseResponse res) {
        // Both overloads cast to YuesaoListResponse, so any other response type throws
        // ClassCastException.
        showResultList((YuesaoListResponse) res);
    }

    @Override
    public void onResultReceived(PagedResponse res) {
        showResultList((YuesaoListResponse) res);
    }

    public void showSearchResult(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(((PagedResponse) res));
        ((SearchYuYingFragment) getMvpView()).appendItems(res.getData());
    }

    @Override
    public void onPageLoaded(PagedResponse res) {
        showSearchResult((YuesaoListResponse) res);
    }

    protected void showResultList(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Calls the superclass version directly, so the base handling runs without looping back
        // into this class's override.
        super.onResultReceived(((PagedResponse) res));
        if (UiExtensionsKt.isNullOrEmpty(res.getData())) {
            ((SearchYuYingFragment) getMvpView()).showEmpty();
        } else {
            ((SearchYuYingFragment) getMvpView()).hideEmpty();
            ((SearchYuYingFragment) getMvpView()).getRecyclerView().scrollToPosition(0);
            ((SearchYuYingFragment) getMvpView()).replaceItems(res.getData());
        }
    }

    @Override
    public Observable<YuesaoListResponse> getDataSource() {
        return ApiRepository.INSTANCE.fetchByPageAndName(getPage(), keyword);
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
