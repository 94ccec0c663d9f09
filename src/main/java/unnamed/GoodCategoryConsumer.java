/*
 * Success handler for the goods category fetch: caches the response as JSON, marks it fresh, then
 * passes it to the optional callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class GoodCategoryConsumer<T> implements Consumer {
  final Function1 callback;

  GoodCategoryConsumer(Function1 function) {
    this.callback = function;
  }

  public final void onResponse(GoodCategoryResponse it) {
    PrefsStore.INSTANCE.putString("GoodCategoryResponse", JsonHelper.Companion.toJson(it));
    // Set before the callback, so a throwing callback still leaves the cache marked fresh.
    PrefsStore.INSTANCE.putBoolean("GoodCategoryKey", true);
    if (this.callback != null) {
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      Unit _result = (Unit)this.callback.invoke(it);
    }
  }

  public void accept(Object t) {
    onResponse((GoodCategoryResponse)t);
  }
}
