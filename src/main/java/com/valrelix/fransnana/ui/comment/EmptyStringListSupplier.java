/*
 * Supplies the starting value for the upload collect step. Each call returns a new empty
 * ArrayList, so every subscription collects into its own list.
 */
package com.valrelix.fransnana.ui.comment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class EmptyStringListSupplier<V> implements Callable {
    public static final EmptyStringListSupplier INSTANCE = new EmptyStringListSupplier<>();

    public final List<String> newList() {
        return (List) (new ArrayList() );
    }

    @Override
    public Object call() {
        return this.newList();
    }
}
