/*
 * Lets a one-argument Kotlin function be passed where RxJava expects a Consumer, as in the error
 * path of MenuDetailsBasePresenter.submitAccount.
 */
package com.valrelix.fransnana.ui.index;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 action;

    public final void accept(Object value) {
        // The function's result is only checked for null and then dropped, so a function that
        // returns Unit passes the check.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(value), "invoke(...)");
    }

    FunctionConsumer(Function1 action) {
        this.action = action;
    }
}
