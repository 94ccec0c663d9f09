/*
 * Wraps a Kotlin function as the Rx error callback for each request in OrderDetailsPresenter.
 */
package com.valrelix.fransnana.ui.order;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class OrderDetailsConsumer implements Consumer {
    private final Function1 action;

    public final void accept(Object value) {
        // The function must return non-null, which every error action does with Unit; the value is
        // then discarded.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    OrderDetailsConsumer(Function1 action) {
        this.action = action;
    }
}
