/*
 * Consumer wrapper that EventSubscriber uses for bus handlers; accept calls the function and
 * throws if it returns null.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaConsumer implements Consumer {
  private final Function1 function;

  @Override
  public final void accept(Object t) {
    Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
  }

  LambdaConsumer(Function1 function) {
    this.function = function;
  }
}
