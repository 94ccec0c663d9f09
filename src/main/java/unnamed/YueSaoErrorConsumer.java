/*
 * Marks the fetchRank config stale on failure and logs any error other than NetworkException; no
 * callback is told of the failure.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class YueSaoErrorConsumer<T> implements Consumer {
  public static final YueSaoErrorConsumer instance = new YueSaoErrorConsumer();

  public final void onError(Throwable it) {
    PrefsStore.INSTANCE.putBoolean("ConfigYueSaoOnWorkKey", false);
    if (!(it instanceof NetworkException)) {
      LogUtil.error(it, "");
    }
  }

  public void accept(Object t) {
    onError((Throwable)t);
  }
}
