package com.valrelix.fransnana.ui.order;

import unnamed.Consumer;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class ConfirmOrderConsumer implements Consumer {
    private final Function1 action;

    /**
     * The wrapped function's result must be non-null, or accept fails.
     */
    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    ConfirmOrderConsumer(Function1 action) {
        this.action = action;
    }
}
