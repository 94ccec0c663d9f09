/*
 * Marks the city cache stale after a failed fetch, so the next getConfigCity refetches; the cached
 * JSON stays.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CityListErrorConsumer<T> implements Consumer {
  public static final CityListErrorConsumer instance = new CityListErrorConsumer();

  public final void onError(Throwable error) {
    PrefsStore.INSTANCE.putBoolean("ConfigCityListKey", false);
  }

  public void accept(Object t) {
    onError((Throwable)t);
  }
}
