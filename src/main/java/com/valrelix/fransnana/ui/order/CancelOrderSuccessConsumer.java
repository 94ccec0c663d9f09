/*
 * Success handler for cancelling an order from the list. It posts a ProfileUpdatedEvent on RxBus
 * and then shows a fixed toast message. It does not touch the list view. A single INSTANCE is
 * shared.
 */
package com.valrelix.fransnana.ui.order;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import unnamed.ProfileUpdatedEvent;
import unnamed.RxBus;
import unnamed.ToastUtil;

final class CancelOrderSuccessConsumer<T> implements Consumer {

    public final void onCancelled(BaseResponse it) {
        RxBus.INSTANCE.post(new ProfileUpdatedEvent());
        ToastUtil.show((CharSequence) "取消成功");
    }

    public void accept(Object t) {
        // The item is cast to BaseResponse, so an item of any other type throws
        // ClassCastException.
        this.onCancelled((BaseResponse) t);
    }

    CancelOrderSuccessConsumer() {
    }

    static {
        CancelOrderSuccessConsumer instance = new CancelOrderSuccessConsumer();
        INSTANCE = instance;
    }

    public static final CancelOrderSuccessConsumer INSTANCE;
}
