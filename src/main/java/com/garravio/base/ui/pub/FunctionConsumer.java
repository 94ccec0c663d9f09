/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; accept calls the function with each
 * item and throws if it returns null.
 */
package com.garravio.base.ui.pub;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
   private final Function1 function;

   @Override
   public final void accept(Object t) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
   }

   FunctionConsumer(Function1 function1) {
      this.function = function1;
   }
}
