/*
 * Holds the empty View marker interface, and the private constructor prevents instances.
 */
package com.garravio.base.ui.base;

/**
 * Namespace for the MVP view marker. Every LifecycleHolder.DisposableProvider is an MVP.View.
 */
public final class MVP {
    public interface View {
    }

    private MVP() {
    }
}
