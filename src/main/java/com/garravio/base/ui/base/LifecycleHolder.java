/*
 * Groups the DisposableProvider view contract, which hands out a CompositeDisposable; the static
 * initializer creates the single INSTANCE.
 */
package com.garravio.base.ui.base;

import io.reactivex.disposables.CompositeDisposable;

public final class LifecycleHolder {
    public interface DisposableProvider extends MVP.View {
        CompositeDisposable getDisposables();
    }

    private LifecycleHolder() {
        INSTANCE = this;
    }

    public static LifecycleHolder INSTANCE = null;

    static {
        new LifecycleHolder();
    }
}
