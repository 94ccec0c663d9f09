/*
 * Adapts a Kotlin Function1 into an RxJava Consumer, calling it with each item and discarding its
 * result.
 */
package com.valrelix.yuesao.pub;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        this.function.invoke(o);
    }
}
