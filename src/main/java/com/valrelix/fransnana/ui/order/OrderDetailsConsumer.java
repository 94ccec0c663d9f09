package com.valrelix.fransnana.ui.order;

import unnamed.Consumer;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class OrderDetailsConsumer implements Consumer {
    private final Function1 action;

    /**
     * Fails if the wrapped function returns null. The error actions return Unit.
     */
    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    OrderDetailsConsumer(Function1 action) {
        this.action = action;
    }
}
