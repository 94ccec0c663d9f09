/*
 * Success handler for the hot word fetch: stores the list, passes it to the optional callback, and
 * marks it fresh last.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class HotWordConsumer<T> implements Consumer {
  final Function1 callback;

  HotWordConsumer(Function1 function) {
    this.callback = function;
  }

  public final void onResponse(HotWordResponse response) {
    PrefsStore.INSTANCE.putList("HotWordList", response.getHotword());
    if (this.callback != null) {
      Unit _result = (Unit)this.callback.invoke(response.getHotword());
    }
    // If the callback throws, this flag is not set, and the next getHotWord refetches.
    PrefsStore.INSTANCE.putBoolean("LastHotWordsReq", true);
  }

  public void accept(Object t) {
    onResponse((HotWordResponse)t);
  }
}
