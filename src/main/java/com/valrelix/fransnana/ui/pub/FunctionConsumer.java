package com.valrelix.fransnana.ui.pub;

import unnamed.Consumer;
import unnamed.Function1;
import unnamed.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
