/*
 * Presents a paged topic list. Each page comes from fetchByPage with the presenter's current page.
 * A refresh either replaces the list or shows the empty view, and later pages are appended. The
 * view cache is cleared when the view is destroyed.
 */
package com.valrelix.fransnana.ui.union;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TopicListResponse;
import unnamed.UiExtensionsKt;

public final class UnionPresenter extends SimpleListPresenter<TopicListResponse, UnionListFragment> {
    @Override
    protected void onResultReceived(TopicListResponse res) {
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
    public void onPageLoaded(TopicListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        // Appends this page, while a refresh in onResultReceived replaces the whole list.
        getMvpView().appendItems(res.getData());
    }

    @Override
    public Observable<TopicListResponse> getDataSource() {
        // Passes the current page and a fixed second argument of 1 on every request.
        return ApiRepository.INSTANCE.fetchByPage(getPage(), 1);
    }

    @Override
    public void clearViewCache() {
        if(this.cache8 != null) {
            this.cache8.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before the cache is cleared.
        super.onDestroyView();
        this.clearViewCache();
    }

    private HashMap cache8;
}
