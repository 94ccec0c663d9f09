/*
 * Success handler for confirming receipt from the order list. It posts a ProfileUpdatedEvent on
 * RxBus and then shows a fixed toast message. It leaves the list view unchanged. One INSTANCE is
 * shared by every call.
 */
package com.valrelix.fransnana.ui.order;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import unnamed.ProfileUpdatedEvent;
import unnamed.RxBus;
import unnamed.ToastUtil;

final class ConfirmReceiptSuccessConsumer<T> implements Consumer {

    public final void onReceiptConfirmed(BaseResponse it) {
        RxBus.INSTANCE.post(new ProfileUpdatedEvent());
        ToastUtil.show((CharSequence) "交易成功");
    }

    public void accept(Object t) {
        // Casts the emitted item to BaseResponse; an item of any other type throws
        // ClassCastException.
        this.onReceiptConfirmed((BaseResponse) t);
    }

    ConfirmReceiptSuccessConsumer() {
    }

    static {
        ConfirmReceiptSuccessConsumer instance = new ConfirmReceiptSuccessConsumer();
        INSTANCE = instance;
    }

    public static final ConfirmReceiptSuccessConsumer INSTANCE;
}
