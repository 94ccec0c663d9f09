/*
 * Marks the web config cache stale on failure, so getConfigWeb refetches next time; the cached
 * JSON is kept.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WebConfigErrorConsumer<T> implements Consumer {
  public static final WebConfigErrorConsumer instance = new WebConfigErrorConsumer();

  public final void onError(Throwable error) {
    PrefsStore.INSTANCE.putBoolean("ConfigWebKey", false);
  }

  public void accept(Object t) {
    onError((Throwable)t);
  }
}
