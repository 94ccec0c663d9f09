/*
 * Success handler for the fetchRank config. It caches the response as JSON under
 * YueSaoOnWorkResponse, marks ConfigYueSaoOnWorkKey fresh, then passes the response to the
 * optional callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class YueSaoConsumer<T> implements Consumer {
  final Function1 callback;

  YueSaoConsumer(Function1 function) {
    this.callback = function;
  }

  public final void onResponse(YuesaoOnworkConfigResponse response) {
    PrefsStore.INSTANCE.putString("YueSaoOnWorkResponse", JsonHelper.Companion.toJson(response));
    PrefsStore.INSTANCE.putBoolean("ConfigYueSaoOnWorkKey", true);
    if (this.callback != null) {
      // A null response throws here, after it was already cached and flagged.
      Intrinsics.checkExpressionValueIsNotNull(response, "it");
      Unit _result = (Unit)this.callback.invoke(response);
    }
  }

  public void accept(Object t) {
    onResponse((YuesaoOnworkConfigResponse)t);
  }
}
