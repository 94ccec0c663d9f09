/*
 * Consumer that ignores the response it receives and runs the stored callback if one was given;
 * with a null callback, a received value does nothing.
 */
package com.valrelix.fransnana.ui.owner;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ResultConsumer<T> implements Consumer {
    public final void onResult(BaseResponse response) {
        Function0 f;
        if ((f = this.callback) != null) {
            Unit result = (Unit) f.invoke();
        }

    }

    final Function0<Unit> callback;

    @Override
    public void accept(Object o) {
        // The cast requires the stream to emit BaseResponse values; anything else throws a
        // ClassCastException here.
        onResult((BaseResponse) o);
    }

    ResultConsumer(Function0 callback) {
        this.callback = callback;
    }
}
