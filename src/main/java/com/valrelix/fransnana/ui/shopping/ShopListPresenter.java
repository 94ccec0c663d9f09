/*
 * Presents a paged list of shop goods. setupRefresh reads the class and category filters from the
 * fragment arguments. getDataSource then picks one of two queries from those filters and the
 * current keyword. A refresh result replaces the list or shows an empty status, and each later
 * page is appended. setKeyWord changes the search text and reloads.
 */
package com.valrelix.fransnana.ui.shopping;

import android.os.Bundle;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.GoodListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StatusViewController;
import unnamed.UiExtensionsKt;

public final class ShopListPresenter extends
        SimpleListPresenter<GoodListResponse, ShopListFragment> {

    /**
     * Search text for the name-and-category query, null until setKeyWord is first called.
     */
    private String keyWord;
    /**
     * Category filter; it ends up null when the arguments are missing or hold 0 for it, so the
     * query is sent without a category.
     */
    private Long categoryId;
    /**
     * Set in setupRefresh; any value above 0 switches getDataSource to the type query and ignores
     * keyWord and categoryId.
     */
    private int classId;
    private HashMap cache7;

    public final void setKeyWord(String keyWord) {
        Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        this.keyWord = keyWord;
        // The reload goes through the base presenter, which calls getDataSource again with the new
        // keyword.
        refresh();
    }

    @Override
    protected void onResultReceived(GoodListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);

        // Content is shown first, so the empty status with its icon and fixed message replaces it
        // only when the data is null or empty.
        getMvpView().getStatusView().showContent();
        if(UiExtensionsKt.isNullOrEmpty(res.getData())) {
            getMvpView().getStatusView().setEmptyStatus(new StatusViewController.StatusInfo(
                    R.drawable.ic_shop_empty, "\u6682\u65e0\u76f8\u5173\u5546\u54c1"
            )).showEmpty();
        } else {
            getMvpView().replaceItems(res.getData());
        }
    }

    @Override
    public void onPageLoaded(GoodListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        getMvpView().appendItems(res.getData());
    }

    @Override
    public Observable<GoodListResponse> getDataSource() {
        // With class_id 3 in the arguments, fetchListByType(page, 3) is used; a class_id of 0 or
        // less, or none at all, falls through to the keyword query.
        if(classId > 0) {
            return ApiRepository.INSTANCE.fetchListByType(getPage(), classId);
        } else {
            return ApiRepository.INSTANCE.fetchPageByNameAndId(getPage(), keyWord, categoryId);
        }
    }

    @Override
    public void clearViewCache() {
        if(this.cache7 != null) {
            this.cache7.clear();
        }
    }

    @Override
    public void setupRefresh() {
        super.setupRefresh();
        Bundle arguments = getArguments();
        // Without arguments, or without the key, classId is 0, which selects the keyword query.
        this.classId = arguments != null ? arguments.getInt("class_id") : 0;
        Bundle ar = getArguments();
        this.categoryId = ar != null ? ar.getLong("category_id") : null;
        // A category id of 0 means no category filter
        if(Intrinsics.areEqual(this.categoryId, Long.valueOf(0L))) {
            this.categoryId = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
