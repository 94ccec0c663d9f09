/*
 * Swallows every Throwable it receives, so subscriptions using it do nothing on error.
 */
package com.valrelix.fransnana.ui.order

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // errors are ignored
    }
}
