/*
 * Accumulator for the collect step in LoginPresenter.uploadCertificate, adding each uploaded path
 * to the list in emission order.
 */
package com.valrelix.fransnana.ui.owner;

import java.util.List;

import io.reactivex.functions.BiConsumer;

final class ListAppender implements BiConsumer<List<String>, String> {
    public static final ListAppender INSTANCE = new ListAppender();

    @Override
    public void accept(List<String> list, String i) {
        append(list, i);
    }

    public final void append(List<String> list, String i) {
        list.add(i);
    }
}
