package com.valrelix.fransnana.ui.owner;

import unnamed.Consumer;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a Function1 to a Consumer. It throws if the function returns null and otherwise discards
 * the result.
 */
final class OwnerActionConsumer implements Consumer {
   private final Function1 function;

   OwnerActionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }
}
