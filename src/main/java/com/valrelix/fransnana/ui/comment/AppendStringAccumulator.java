/*
 * Accumulator for the collect step of the image upload stream: accept casts its raw arguments and
 * appends each uploaded URL, keeping the upload order.
 */
package com.valrelix.fransnana.ui.comment;

import java.util.List;

import io.reactivex.functions.BiConsumer;

final class AppendStringAccumulator implements BiConsumer {
    public static final AppendStringAccumulator INSTANCE = new AppendStringAccumulator();

    public final void append(List<String> list, String item) {
        list.add(item);
    }

    @Override
    public void accept(Object list, Object item) {
        this.append((List) list, (String) item);
    }
}
