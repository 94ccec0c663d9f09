/*
 * Zip combiner: receives the array of results from Observable.zip and returns a new array holding
 * only the first two; an input with fewer than two entries throws ArrayIndexOutOfBoundsException.
 */
package com.valrelix.fransnana.ui.pub;

import io.reactivex.functions.Function;

final class PairMapper<T, R> implements Function {
    public static final PairMapper INSTANCE = new PairMapper();

    PairMapper() {
    }

    public final Object[] toPair(Object[] objArr) {
        return new Object[]{objArr[0], objArr[1]};
    }

    @Override
    public Object apply(Object obj) {
        return toPair((Object[]) obj);
    }
}
