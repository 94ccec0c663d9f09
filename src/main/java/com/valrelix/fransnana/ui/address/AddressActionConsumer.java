/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, used as the error handler for this
 * package's subscriptions.
 */
package com.valrelix.fransnana.ui.address;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AddressActionConsumer implements Consumer {
    private final Function1 action;

    @Override
    public final void accept(Object obj) {
        // A null result throws IllegalStateException; a Unit result passes.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }

    AddressActionConsumer(Function1 function) {
        this.action = function;
    }
}
