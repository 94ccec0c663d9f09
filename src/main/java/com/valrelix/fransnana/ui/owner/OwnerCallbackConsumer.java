/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; accept hands each value to the
 * function and throws when its result is null.
 */
package com.valrelix.fransnana.ui.owner;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class OwnerCallbackConsumer implements Consumer {
   private final Function1 function;

   OwnerCallbackConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }
}
