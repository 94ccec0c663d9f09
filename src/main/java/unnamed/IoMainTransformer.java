/*
 * Shared transformer that subscribes an Observable on the io scheduler and delivers its results on
 * the Android main thread. RxUtils.applyIoMainSchedulers applies it with compose.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class IoMainTransformer<Upstream, Downstream> implements ObservableTransformer {
  public static final IoMainTransformer instance = new IoMainTransformer();

  public final Observable applyIoMain(Observable apiCall) {
    return apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public ObservableSource apply(Observable apiCall) {
    return (ObservableSource)applyIoMain(apiCall);
  }
}
