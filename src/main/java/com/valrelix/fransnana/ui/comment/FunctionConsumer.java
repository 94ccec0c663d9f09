/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the error references can be
 * passed to subscribe; the function's result is discarded.
 */
package com.valrelix.fransnana.ui.comment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
