/*
 * Marks hot words stale after a failed fetch, so the next getHotWord refetches; the stored list is
 * kept.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotWordErrorConsumer<T> implements Consumer {
  public static final HotWordErrorConsumer instance = new HotWordErrorConsumer();

  public final void onError(Throwable error) {
    PrefsStore.INSTANCE.putBoolean("LastHotWordsReq", false);
  }

  public void accept(Object t) {
    onError((Throwable)t);
  }
}
