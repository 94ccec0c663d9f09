/*
 * Screen contract for order confirmation. It shows the created order, the submitted order's id, or
 * an empty state, and it supplies the disposables for the requests.
 */
package com.valrelix.fransnana.ui.order;

import com.garravio.base.ui.base.LifecycleHolder;

import unnamed.OrderConfirm;
import unnamed.OrderIdResponse;

public interface ConfirmOrderView extends LifecycleHolder.DisposableProvider{
    void showOrderCreated(OrderConfirm orderInfo);

    void showOrderSubmitted(OrderIdResponse orderId);

    void showEmpty();

}
