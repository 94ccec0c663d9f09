/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer for the buyer presenter's error
 * handlers.
 */
package com.valrelix.fransnana.ui.buyer;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class BuyerActionConsumer implements Consumer {
    private final Function1 action;

    @Override
    public final void accept(Object obj) {
        // Throws IllegalStateException if the function returns null.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }

    BuyerActionConsumer(Function1 function) {
        this.action = function;
    }

}
