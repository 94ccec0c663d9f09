/*
 * Wraps a Kotlin one-argument function so RxJava can call it as a Consumer, passing each accepted
 * value straight through.
 */
package com.valrelix.fransnana.ui.shopping;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer
final class ShopListActionConsumer implements Consumer {
    private final Function1 action;

    ShopListActionConsumer(Function1 function) {
        this.action = function;
    }

    @Override
    public final void accept(Object p1) {
        Object function1 = this.action.invoke(p1);
        // The function's result is discarded, but Kotlin's runtime check throws if it is null.
        Intrinsics.checkExpressionValueIsNotNull(function1, "invoke(...)");
    }
}
