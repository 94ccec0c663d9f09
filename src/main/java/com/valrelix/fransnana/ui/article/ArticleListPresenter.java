/*
 * Feeds paged topic results into ArticleListFragment. getDataSource asks fetchByPage for the
 * presenter's current page, onResultReceived replaces the list or shows the empty status, and
 * onPageLoaded appends the next page's data. Each handler calls the SimpleListPresenter version
 * first.
 */
package com.valrelix.fransnana.ui.article;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.TopicListResponse;
import unnamed.UiExtensionsKt;

public final class ArticleListPresenter extends SimpleListPresenter<TopicListResponse, ArticleListFragment> {
    private HashMap viewCache;

    @Override
    protected void onResultReceived(TopicListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);
        getMvpView().getStatusView().showContent();
        // A null or empty page shows the empty status and leaves the list as it is.
        if (UiExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
            getMvpView().getStatusView().showEmpty();
        } else {
            getMvpView().replaceItems(res.getData());
        }

    }

    @Override
    public void onPageLoaded(TopicListResponse res) {

        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        // Unlike onResultReceived, this handler does no emptiness check, so a null or empty page
        // goes straight to appendItems.
        getMvpView().appendItems(res.getData());
    }

    @Override
    public Observable<TopicListResponse> getDataSource() {
        // The second argument is fixed at 1 for every page request.
        return ApiRepository.INSTANCE.fetchByPage(getPage(), 1);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


}
