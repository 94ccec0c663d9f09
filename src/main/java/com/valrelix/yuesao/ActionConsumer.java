/*
 * Lets Rx call a one-argument Kotlin function as a consumer, passing each emitted value straight
 * to it.
 */
package com.valrelix.yuesao;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class ActionConsumer implements Consumer {
   private final Function1 handler;

   @Override
   public final void accept(Object p1) {
      // The function's result is only checked for null and then discarded.
      Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(p1), "invoke(...)");
   }

   ActionConsumer(Function1 handler) {
      this.handler = handler;
   }
}
