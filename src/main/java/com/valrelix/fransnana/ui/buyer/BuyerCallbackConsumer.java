/*
 * Turns a success response into a call of an optional no-argument callback and ignores the
 * response itself.
 */
package com.valrelix.fransnana.ui.buyer;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class BuyerCallbackConsumer<T> implements Consumer {
    final Function0 callback;

    public final void invokeCallback(BaseResponse response) {
        // A null callback makes success a no-op.
        if (this.callback != null) {
            Unit unit = (Unit) this.callback.invoke();
        }

    }

    @Override
    public void accept(Object o) {
        invokeCallback((BaseResponse) o);
    }

    BuyerCallbackConsumer(Function0 function0) {

        this.callback = function0;
    }
}
