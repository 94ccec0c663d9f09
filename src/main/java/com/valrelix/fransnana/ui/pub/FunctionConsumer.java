/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the shared error functions can
 * be passed as a subscription's onError handler.
 */
package com.valrelix.fransnana.ui.pub;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // The function's result is checked for null and then dropped, so a null result throws
        // inside the Rx callback.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
