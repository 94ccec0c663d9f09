/*
 * Loads a paged list filtered by type, sort, date, region, category and level. Each page request
 * queries ApiRepository with whatever filter values are current at that moment. The setters only
 * store values and do not trigger a reload, so a caller changes filters and then refreshes. A
 * first page either replaces the list or shows the empty state, and later pages are appended.
 */
package com.valrelix.yuesao.yuying;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.UiExtensionsKt;
import unnamed.YuesaoListResponse;
import io.reactivex.Observable;

public final class YuYingListPresenter extends SimpleListPresenter {

    private HashMap viewCache;
    /**
     * These defaults apply until set: type is 1 and sortType is -1, while date and the three id
     * filters start as null.
     */
    private int type = 1;
    private int sortType = -1;
    private Date date;
    private Integer regionId;
    private Integer categoryId;
    private Integer levelId;

    public final void setType(int t) {
        type = t;
    }

    public final void setSortType(int p) {
        sortType = p;
    }

    public final void setDate(Date d) {
        date = d;
    }

    public final void setRegionId(Integer rid) {
        regionId = rid;
    }

    public final void setCategoryId(Integer cid) {
        categoryId = cid;
    }

    public final void setLevelId(Integer lid) {
        levelId = lid;
    }

    public final int getType() {
        return type;
    }

    public final int getSortType() {
        return sortType;
    }

    @Override
    public void onResultReceived(BaseResponse res) {
        updateList((YuesaoListResponse) res);
    }

    @Override
    public void onResultReceived(PagedResponse res) {
        updateList((YuesaoListResponse) res);
    }

    public void showResult(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(((PagedResponse) res));
        ((YuYingListFragment) getMvpView()).appendItems(res.getData());
    }

    @Override
    public void onPageLoaded(PagedResponse res) {
        showResult((YuesaoListResponse) res);
    }

    protected void updateList(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(((PagedResponse) res));
        // A null or empty data list shows the empty state and leaves the existing items in place,
        // because replaceItems is not called.
        if (UiExtensionsKt.isNullOrEmpty(res.getData())) {
            ((YuYingListFragment) getMvpView()).showEmpty();
        } else {
            ((YuYingListFragment) getMvpView()).hideEmpty();
            ((YuYingListFragment) getMvpView()).getRecyclerView().scrollToPosition(0);
            ((YuYingListFragment) getMvpView()).replaceItems(res.getData());
        }
    }

    /**
     * The arguments go in the order page, date, type, sortType, levelId, categoryId, regionId,
     * which differs from the order the fields are declared in; keep this order when editing.
     */
    @Override
    public Observable<YuesaoListResponse> getDataSource() {
        // type and sortType are boxed here. The other filters go through as they are, null
        // included.
        return ApiRepository.INSTANCE.queryByDate(getPage(), date, Integer.valueOf(type), Integer.valueOf(sortType), levelId, categoryId, regionId);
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
