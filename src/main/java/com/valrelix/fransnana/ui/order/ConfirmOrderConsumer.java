/*
 * Wraps a Kotlin function so it can be passed as ConfirmOrderPresenter's Rx error callback.
 */
package com.valrelix.fransnana.ui.order;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class ConfirmOrderConsumer implements Consumer {
    private final Function1 action;

    public final void accept(Object value) {
        // The result must be non-null and is then dropped; error actions return Unit to satisfy
        // this.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    ConfirmOrderConsumer(Function1 action) {
        this.action = action;
    }
}
