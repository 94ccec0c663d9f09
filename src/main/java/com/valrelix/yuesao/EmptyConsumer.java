/*
 * Success consumer that does nothing with the response; its shared instance is passed where a
 * subscription needs no success handling.
 */
package com.valrelix.yuesao;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;

// Ignores the successful response.
final class EmptyConsumer<T> implements Consumer {
   public static final EmptyConsumer instance = new EmptyConsumer<>();

   public final void consume(BaseResponse res) {
   }

   @Override
   public void accept(Object value) {
      this.consume((BaseResponse) value);
   }
}
