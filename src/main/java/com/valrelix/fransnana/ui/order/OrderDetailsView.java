/*
 * Detail screen contract. It shows the loaded order, then the cancelled or completed state after
 * the matching action succeeds.
 */
package com.valrelix.fransnana.ui.order;

import com.garravio.base.ui.base.LifecycleHolder;

import unnamed.OrderDetailResponse;

public interface OrderDetailsView extends LifecycleHolder.DisposableProvider {
    void showDetail(OrderDetailResponse orderDetail);

    void showCancelled();

    void showCompleted();

}
