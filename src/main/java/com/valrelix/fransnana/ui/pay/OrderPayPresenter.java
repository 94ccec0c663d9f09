/*
 * Drives a payment screen for one order through ApiRepository. setupRefresh reads order_id and
 * starts the pay-status and record requests, and pay starts a charge request for a chosen channel.
 * Each request is composed with RxUtils.loadingTransformer for this presenter and subscribed with
 * an anonymous consumer that forwards the response to the PayView. Failures go to a
 * PayFunctionConsumer around a singleton error action that reports them. Every resulting
 * Disposable is registered with the view's disposables through RxUtils.addSubscription.
 */
package com.valrelix.fransnana.ui.pay;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.ChargeResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PayRecord;
import unnamed.PayStatusResponse;
import unnamed.RxUtils;

public final class OrderPayPresenter extends BasePresenter<PayView> {
    /**
     * Order id taken from the arguments in setupRefresh. It is 0 when there are no arguments or no
     * order_id entry.
     */
    private long orderId;
    private HashMap viewCache;

    /**
     * Lets the anonymous consumers reach the view. The view is looked up when a response arrives,
     * not when the request starts.
     */
    public static final PayView viewOf(OrderPayPresenter presenter) {
        return presenter.getMvpView();
    }

    public final void checkPayStatus(long orderId) {
        Observable request = ApiRepository.INSTANCE.checkPay(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Consumer<PayStatusResponse> onSuccess = (Consumer) new Consumer() {
            public final void onResult(PayStatusResponse response) {
                // Only the int pay status from the response reaches the view.
                OrderPayPresenter.viewOf(OrderPayPresenter.this).showPayStatus(response.getPayStatus());
            }

            @Override
            public void accept(Object o) {
                onResult((PayStatusResponse) o);
            }
        };
        Function1 onError = (Function1) PayStatusErrorAction.INSTANCE;
        // getMvpView must be non-null when this runs, since its disposables are read to register
        // the subscription.
        RxUtils.addSubscription(request.subscribe(onSuccess, (Consumer) (onError == null ? null : new PayFunctionConsumer(onError))), getMvpView().getDisposables());
    }

    public final void pay(long orderId, String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable request = ApiRepository.INSTANCE.payOrder(orderId, channel).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Consumer<ChargeResponse> onSuccess = (Consumer) new Consumer() {
            public final void onResult(ChargeResponse response) {
                // The charge value of the response is passed to showMessage as a string.
                OrderPayPresenter.viewOf(OrderPayPresenter.this).showMessage(response.getCharge());
            }

            @Override
            public void accept(Object o) {
                onResult((ChargeResponse) o);
            }
        };
        Function1 onError = (Function1) ChargeErrorAction.INSTANCE;
        RxUtils.addSubscription(request.subscribe(onSuccess, (Consumer) (onError == null ? null : new PayFunctionConsumer(onError))), getMvpView().getDisposables());
    }

    public final void loadOrder(long orderId) {
        Observable request = ApiRepository.INSTANCE.fetchRecordById(orderId).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Consumer<PayRecord> onSuccess = (Consumer) new Consumer() {
            public final void onResult(PayRecord record) {
                PayView view = OrderPayPresenter.viewOf(OrderPayPresenter.this);
                // The record must be non-null before it reaches showOrder; a null record throws
                // here.
                Intrinsics.checkExpressionValueIsNotNull(record, "it");
                view.showOrder(record);
            }

            @Override
            public void accept(Object o) {
                onResult((PayRecord) o);
            }
        };
        Function1 onError = (Function1) OrderErrorAction.INSTANCE;
        RxUtils.addSubscription(request.subscribe(onSuccess, (Consumer) (onError == null ? null : new PayFunctionConsumer(onError))), getMvpView().getDisposables());
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void setupRefresh() {
        super.setupRefresh();
        Bundle arguments = getArguments();
        orderId = arguments != null ? arguments.getLong("order_id") : 0L;
        // Both requests use the same id. With the default of 0 they still run, with 0 as the order
        // id.
        checkPayStatus(orderId);
        loadOrder(orderId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
