/*
 * Default error handler behind RxUtils: logs everything except NetworkException, then shows a
 * toast.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

final class NetworkErrorConsumer<T> implements Consumer {
  public static final NetworkErrorConsumer instance = new NetworkErrorConsumer();

  public final void showError(Throwable error) {
    boolean isNetErr = error instanceof NetworkException;
    if (!isNetErr) {
      LogUtil.error(error, "");
    }
    // UnknownHostException or NetworkException gets one fixed message and TimeoutException
    // another. Any other throwable shows its own message, which may be null.
    CharSequence message = (error instanceof UnknownHostException || isNetErr) ? "网络异常" : (error instanceof TimeoutException ? "请求超时" : error.getMessage());
    ToastUtil.show(message);
  }

  public void accept(Object t) {
    showError((Throwable)t);
  }
}
