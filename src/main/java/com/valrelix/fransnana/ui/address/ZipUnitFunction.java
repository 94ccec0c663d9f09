package com.valrelix.fransnana.ui.address;

import io.reactivex.functions.Function;
import kotlin.Unit;

// Maps the zipped results to Unit, only completion matters
final class ZipUnitFunction implements Function {
    public static final ZipUnitFunction INSTANCE = new ZipUnitFunction();


    public final void consumeAll(Object[] it) {
    }

    /**
     * Receives the zipped results array, ignores its contents and emits Unit.
     */
    @Override
    public Object apply(Object o) {
        consumeAll((Object[]) o);
        return Unit.INSTANCE;
    }
}
