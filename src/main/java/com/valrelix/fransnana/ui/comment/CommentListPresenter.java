/*
 * Paged presenter for a goods item's comments. The first result either replaces the list or shows
 * an empty state, and later pages are appended. Each page is fetched by page number and goods id.
 */
package com.valrelix.fransnana.ui.comment;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.SimpleListPresenter;

import unnamed.ApiRepository;
import unnamed.UiExtensionsKt;
import unnamed.GoodDetailResponse;
import io.reactivex.Observable;
import unnamed.StatusViewController;

public final class CommentListPresenter extends SimpleListPresenter<GoodDetailResponse.CommentListPage, CommentListFragment> {

    @Override
    protected void onResultReceived(GoodDetailResponse.CommentListPage res) {
        super.onResultReceived(res);
        getMvpView().getStatusView().showContent();
        // An empty first page shows the empty status, with an icon and text, instead of list
        // items.
        if (UiExtensionsKt.isNullOrEmpty(res.getData())) {
            getMvpView().getStatusView().setEmptyStatus(
                    new StatusViewController.StatusInfo(
                            R.drawable.ic_comment_empty,
                            "暂无评价"
                    )
            ).showEmpty();
        } else {
            // Replaces rather than appends, so a reload never stacks a second copy of the items.
            getMvpView().replaceItems(res.getData());
        }
    }

    @Override
    public void onPageLoaded(GoodDetailResponse.CommentListPage res) {
        super.onPageLoaded(res);
        getMvpView().appendItems(res.getData());
    }

    @Override
    public Observable<GoodDetailResponse.CommentListPage> getDataSource() {
        // Uses goods id 0 when the fragment has no arguments.
        return ApiRepository.INSTANCE.fetchPageById(getPage(), getArguments() != null ? getArguments().getLong("goods_id") : 0L);
    }
}
