/*
 * Failure handler for the goods category fetch. It marks the cache stale, logs anything other than
 * NetworkException, then runs the optional error callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class GoodCategoryErrorConsumer<T> implements Consumer {
  final Function0 callback;

  GoodCategoryErrorConsumer(Function0 function) {
    this.callback = function;
  }

  public final void onError(Throwable it) {
    PrefsStore.INSTANCE.putBoolean("GoodCategoryKey", false);
    if (!(it instanceof NetworkException)) {
      LogUtil.error(it, "");
    }
    if (this.callback != null) {
      // The callback takes no arguments, so it learns only that the fetch failed.
      Unit _result = (Unit)this.callback.invoke();
    }
  }

  public void accept(Object t) {
    onError((Throwable)t);
  }
}
