/*
 * A Consumer used as an RxJava error callback. accept casts its value to Throwable and passes it
 * to onError, which does nothing.
 */
package com.garravio.base.ui.widgets;

import io.reactivex.functions.Consumer;

final class ErrorIgnoringConsumer<T> implements Consumer<T> {
    
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();
    
    @Override
    public void accept(T value) {
        onError((Throwable) value);
    }
    
    public final void onError(Throwable error) {
        // errors are deliberately ignored
    }
}
