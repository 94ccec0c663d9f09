/*
 * Presenter for the collected-goods list, built on SimpleListPresenter. getDataSource fetches the
 * page that getPage reports. onResultReceived shows the content, then either replaces the
 * fragment's items or switches to an empty state. onPageLoaded appends the goods of a loaded page.
 * loadCollectItem cancels a collected good behind a loading transformer and runs the caller's
 * callback on success, with failures reported through CollectListErrorAction.
 */
package com.valrelix.fransnana.ui.owner;

import com.dalmezo.ui.LifecycleCallbacks;
import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GoodListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;
import unnamed.StatusViewController;
import kotlin.Unit;
import unnamed.UiExtensionsKt;

public final class CollectListPresenter extends SimpleListPresenter<GoodListResponse, CollectListFragment> {

    private HashMap cache6;

    /**
     * Calls cancelCollectGood for the given id. callback may be null, in which case success does
     * nothing beyond finishing the request.
     */
    public final void loadCollectItem(long id, final Function0<Unit> callback) {
        Observable observable = ApiRepository.INSTANCE.cancelCollectGood(id).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));

        Consumer onSuccess = (Consumer) (new ResultConsumer(callback));

        // The disposable is tied to the view's set, so a view must be attached when this is
        // called.
        RxUtils.addSubscription(observable.subscribe(onSuccess, (Consumer) (CollectListErrorAction.instance == null ? null : new OwnerActionConsumer((Function1) CollectListErrorAction.instance))), this.getMvpView().getDisposables());

    }


    @Override
    protected void onResultReceived(GoodListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);

        // Content is shown first, so an empty result can then replace it with the empty view.
        this.getMvpView().getStatusView().showContent();

        // A null or empty data list counts as empty: a response with zero goods shows the empty
        // state, and the old items are not replaced.
        if (!UiExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
            ((CollectListFragment)this.getMvpView()).replaceItems(res.getData());

        } else {
            this.showEmptyView();
        }
    }

    @Override
    public Observable<GoodListResponse> getDataSource() {
        ApiRepository api = ApiRepository.INSTANCE;

        return api.fetchList(this.getPage());
    }

    @Override
    public void onPageLoaded(GoodListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base class handles the page first; this only adds the new goods after the existing
        // ones.
        super.onPageLoaded(res);

        ((CollectListFragment)this.getMvpView()).appendItems(res.getData());
    }


    public final void showEmptyView() {
        StatusViewController statusView = this.getMvpView().getStatusView();

        // The empty state pairs the empty-collection icon with a fixed message.
        StatusViewController.StatusInfo statusInfo = new StatusViewController.StatusInfo(R.drawable.ic_collect_empty, (CharSequence) "你还没有收藏商品哦！");

        statusView.setEmptyStatus(statusInfo).showEmpty();
    }

    @Override
    public void clearViewCache() {
        if (cache6 != null) {
            cache6.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViewCache();
    }
}
