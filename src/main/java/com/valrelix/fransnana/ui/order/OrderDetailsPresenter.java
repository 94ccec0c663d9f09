/*
 * Loads one order's detail and lets the user cancel the order or confirm receipt. setupRefresh
 * reads "order_id" from the arguments into a field and calls loadDetail, which fetches by that
 * field and passes the result to showDetail. cancelOrder and confirmReceipt take the id as a
 * parameter instead of using the field. On success each posts a ProfileUpdatedEvent on RxBus,
 * updates the view and shows a toast. All three requests go through the loading transformer and
 * are held in the view's disposables. Each request sends its errors to its own error action.
 */
package com.valrelix.fransnana.ui.order;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import unnamed.OrderDetailResponse;
import unnamed.ProfileUpdatedEvent;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.ToastUtil;
import io.reactivex.Observable;

public final class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {
    /**
     * Written only by setupRefresh, so a loadDetail call before that fetches id 0, the field's
     * default.
     */
    private long orderId;
    private HashMap cache;

    public static final OrderDetailsView viewOf(OrderDetailsPresenter presenter) {
        return presenter.getMvpView();
    }

    public final void cancelOrder(long orderId) {
        // Uses the id it is given, which can differ from the stored orderId field.
        Observable<BaseResponse> cancel = ApiRepository.INSTANCE.cancelOrder(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        RxUtils.addSubscription(cancel.subscribe((Consumer<BaseResponse>) (new Consumer<BaseResponse>() {
            public final void onCancelled(BaseResponse it) {
                RxBus.INSTANCE.post(new ProfileUpdatedEvent());
                // The view is told of the cancellation, but no new detail is fetched here.
                OrderDetailsPresenter.viewOf(OrderDetailsPresenter.this).showCancelled();
                ToastUtil.show((CharSequence) "取消成功");
            }

            public void accept(BaseResponse baseResponse) {
                this.onCancelled(baseResponse);
            }
        }), new OrderDetailsConsumer(CancelOrderErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    public final void confirmReceipt(long orderId) {
        Observable<BaseResponse> confirm = ApiRepository.INSTANCE.confirmReceipt(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        RxUtils.addSubscription(confirm.subscribe((Consumer<BaseResponse>) (new Consumer<BaseResponse>() {
            public final void onReceiptConfirmed(BaseResponse it) {
                RxBus.INSTANCE.post(new ProfileUpdatedEvent());
                // The view moves to its completed state without fetching the detail again.
                OrderDetailsPresenter.viewOf(OrderDetailsPresenter.this).showCompleted();
                ToastUtil.show((CharSequence) "交易成功");
            }

            public void accept(BaseResponse baseResponse) {
                this.onReceiptConfirmed(baseResponse);
            }
        }), new OrderDetailsConsumer(ConfirmReceiptErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    public final void loadDetail() {
        // Example: after setupRefresh reads an order_id of 42, this fetches the detail for order
        // 42.
        Observable<OrderDetailResponse> fetch = ApiRepository.INSTANCE.fetchOrderDetail(this.orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        RxUtils.addSubscription(fetch.subscribe((Consumer<OrderDetailResponse>) (new Consumer<OrderDetailResponse>() {
            public final void onDetailLoaded(OrderDetailResponse it) {
                OrderDetailsPresenter.viewOf(OrderDetailsPresenter.this).showDetail(it);
            }

            public void accept(OrderDetailResponse orderDetailResponse) {
                this.onDetailLoaded(orderDetailResponse);
            }
        }), new OrderDetailsConsumer(OrderDetailLoadErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    public void setupRefresh() {
        super.setupRefresh();
        Bundle bundle = this.getArguments();
        // Bundle.getLong returns 0 for a missing key, so a bundle without "order_id" gives the
        // same id, 0, as having no bundle.
        this.orderId = bundle != null ? bundle.getLong("order_id") : 0L;
        this.loadDetail();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
