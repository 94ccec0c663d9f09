/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, as OrderPayPresenter does for its
 * error actions; accept throws if the function returns null.
 */
package com.valrelix.fransnana.ui.pay;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PayFunctionConsumer implements Consumer {
   private final Function1 function;

   PayFunctionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }
}
