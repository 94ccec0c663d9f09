/*
 * Drives order confirmation. It reads the chosen goods from the arguments, sends them to
 * submitItems, and separately submits the final order. setupRefresh stores the list from the
 * "selectGoods" argument and calls loadConfirmation. loadConfirmation shows the empty state when
 * the list is missing or empty, and otherwise calls createOrder, whose result reaches the view
 * through showOrderCreated. submitOrder is a separate call, and the order id it returns goes to
 * showOrderSubmitted. Both requests use the loading transformer and are held in the view's
 * disposables. Each one routes its errors to its own error action.
 */
package com.valrelix.fransnana.ui.order;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderConfirm;
import unnamed.OrderIdResponse;
import unnamed.OrderSku;
import unnamed.RxUtils;
import io.reactivex.Observable;

public final class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {
    private HashMap cache;

    /**
     * Starts as an empty list, but setupRefresh overwrites it with whatever the arguments hold,
     * which may be null.
     */
    private List<OrderSku> selectedGoods;

    public ConfirmOrderPresenter() {
        selectedGoods = (List<OrderSku>) new ArrayList();
    }

    public static final ConfirmOrderView viewOf(ConfirmOrderPresenter presenter) {
        return presenter.getMvpView();
    }

    private final void createOrder(final List<OrderSku> items) {
        // Subscribes immediately; the view must already be attached because it provides the
        // disposables.
        Observable<OrderConfirm> create = ApiRepository.INSTANCE.submitItems(items).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        RxUtils.addSubscription(create.subscribe((Consumer<OrderConfirm>) (new Consumer<OrderConfirm>() {
            public final void onOrderCreated(OrderConfirm it) {
                ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this).showOrderCreated(it);
            }

            public void accept(OrderConfirm orderConfirm) {
                this.onOrderCreated(orderConfirm);
            }
        }), new ConfirmOrderConsumer(ConfirmOrderErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    /**
     * imgId and videoId are boxed Longs and are forwarded unchanged, so null can reach the API
     * call; only data is null-checked here.
     */
    public final void submitOrder(int userAddrId, long couponId, List<OrderSku> data, Long imgId, Long videoId,String contactsPerson) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        Observable<OrderIdResponse> submit = ApiRepository.INSTANCE.submitOrder(userAddrId, couponId,data, imgId, videoId,contactsPerson).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        // On success only the view is told; nothing here clears or changes selectedGoods.
        RxUtils.addSubscription(submit.subscribe((Consumer<OrderIdResponse>) (new Consumer<OrderIdResponse>() {
            public final void onOrderSubmitted(OrderIdResponse it) {
                ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this).showOrderSubmitted(it);
            }

            public void accept(OrderIdResponse orderIdResponse) {
                this.onOrderSubmitted(orderIdResponse);
            }
        }), new ConfirmOrderConsumer(ConfirmOrderSubmitErrorAction.INSTANCE)), this.getMvpView().getDisposables());
    }

    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    public final void loadConfirmation() {
        // Example: with no bundle the list is null, so the view shows the empty state. With two
        // OrderSku items, createOrder is called with both.
        if (selectedGoods == null || selectedGoods!=null && selectedGoods.isEmpty()) {

            this.getMvpView().showEmpty();

        } else {
            List<OrderSku> goods = selectedGoods;
            if (selectedGoods == null) {
                Intrinsics.throwNpe();
            }
            createOrder(goods);

        }
    }

    public void setupRefresh() {
        super.setupRefresh();
        Bundle bundle = this.getArguments();

        Serializable selectedGoods;
        // Without arguments the goods are treated as missing, which leads to the empty state.
        if (bundle!=null) {
            selectedGoods = bundle.getSerializable("selectGoods");
        } else {
            selectedGoods=null;
        }

        // Anything that is not a List, including null, becomes null. The element type is not
        // checked, because the cast to List of OrderSku is unchecked.
        this.selectedGoods = (List<OrderSku>) (selectedGoods instanceof List ? selectedGoods : null);
        // Loading starts on every refresh, so each refresh sends the goods to submitItems again.
        this.loadConfirmation();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
