/*
 * Turns a Kotlin error function into the Rx Consumer that OrderListPresenter passes as each
 * request's error callback.
 */
package com.valrelix.fransnana.ui.order;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class OrderListConsumer implements Consumer {
    private final Function1 action;

    public final void accept(Object value) {
        // Requires a non-null result, which the error actions supply as Unit; the value itself is
        // ignored.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    OrderListConsumer(Function1 action) {
        this.action = action;
    }
}
