/*
 * Supplies the starting list for collect in LoginPresenter.uploadCertificate; RxJava calls it per
 * subscription, so each run gets a fresh ArrayList.
 */
package com.valrelix.fransnana.ui.owner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ListFactory<V> implements Callable<List<String>> {
    public static final ListFactory INSTANCE = new ListFactory();

    public final List<String> createList() {
        return (List) (new ArrayList());
    }

    @Override
    public List<String> call() {
        return createList();
    }
}
