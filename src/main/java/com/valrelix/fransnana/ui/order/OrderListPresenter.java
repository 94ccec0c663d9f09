/*
 * Pages through the user's orders, filtered by a status read from the arguments, and lets the user
 * cancel an order or confirm receipt from the list. The SimpleListPresenter base pulls pages from
 * getDataSource using its current page number. Results that reach onResultReceived replace the
 * shown items or show the empty state, while onPageLoaded appends. Cancel and receipt requests use
 * shared success consumers and list-specific error actions. Neither request reloads the list.
 */
package com.valrelix.fransnana.ui.order;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderListResponse;
import unnamed.RxUtils;
import unnamed.UiExtensionsKt;
import io.reactivex.Observable;

public final class OrderListPresenter extends SimpleListPresenter<OrderListResponse.OrderListPage, OrderListFragment> {
    private HashMap viewCache;
    /**
     * Stays -1 if setupRefresh finds no bundle. A bundle without "status" gives 0 instead, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int status = -1;

    public final void cancelOrder(long orderId) {
        Observable<BaseResponse> cancel = ApiRepository.INSTANCE.cancelOrder(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        // On success only the RxBus event and the toast follow, so the shown row keeps its old
        // state until the list is loaded again.
        RxUtils.addSubscription(cancel.subscribe((Consumer<BaseResponse>) (CancelOrderSuccessConsumer.INSTANCE), new OrderListConsumer(CancelOrderListErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    /**
     * A null or empty page shows the empty state. Otherwise its items replace the shown ones.
     */
    protected void onResultReceived(OrderListResponse.OrderListPage res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);
        // Both a null list and an empty list lead to showEmpty.
        if (UiExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
            this.getMvpView().showEmpty();

        } else {
            ((OrderListFragment) this.getMvpView()).replaceItems(res.getData());
        }
    }

    public final void confirmReceipt(long orderId) {
        Observable<BaseResponse> confirm = ApiRepository.INSTANCE.confirmReceipt(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        // Like cancelOrder, this leaves the list as it is on success.
        RxUtils.addSubscription(confirm.subscribe((Consumer<BaseResponse>) (ConfirmReceiptSuccessConsumer.INSTANCE), new OrderListConsumer(ConfirmReceiptListErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    /**
     * Unlike onResultReceived, this appends this page's data to the shown items.
     */
    public void onPageLoaded(OrderListResponse.OrderListPage res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base handling runs first, then the page's data is appended without checking it for
        // null or empty.
        super.onPageLoaded(res);

        ((OrderListFragment) this.getMvpView()).appendItems(res.getData());

    }

    public Observable<OrderListResponse.OrderListPage> getDataSource() {
        // Example: with status 2 and base page 3, this requests page 3 of the orders with status
        // 2. Status is read on each call, so it must be set before the first load.
        return ApiRepository.INSTANCE.queryPageList(status, this.getPage());
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void setupRefresh() {
        super.setupRefresh();
        Bundle bundle = this.getArguments();
        // This runs after the base setupRefresh, so anything the base call does uses the previous
        // status.
        this.status = bundle != null ? bundle.getInt("status") : -1;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
