/*
 * Shared RxJava helpers: bracketing a call with loading callbacks, io-to-main scheduling, adding
 * disposables to a set, and error reporting through NetworkErrorConsumer.
 */
package unnamed;

import com.dalmezo.ui.LifecycleCallbacks;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RxUtils {
  private static final Consumer<Throwable> errorConsumer = (Consumer)NetworkErrorConsumer.instance;

  public static final <T> ObservableTransformer<T, T> loadingTransformer(final LifecycleCallbacks loading) {
    Intrinsics.checkParameterIsNotNull(loading, "loading");
    return (ObservableTransformer)new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return (ObservableSource)this.transform(upstream);
      }

      public final Observable<T> transform(Observable<T> apiCall) {
        // doOnSubscribe sits upstream of subscribeOn(main), so onEnter runs on the main thread.
        return apiCall.doOnSubscribe((Consumer)new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            loading.onEnter();
          }
        }).subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate((Action)new Action(){

          @Override
          public final void run() {
            // doOnTerminate fires on completion or error but not on disposal, so a call that is
            // disposed skips onExit.
            loading.onExit();
          }
        }).observeOn(AndroidSchedulers.mainThread());
      }
    };
  }

  public static final <T> Observable<T> applyIoMainSchedulers(Observable<T> apiCall) {
    Intrinsics.checkParameterIsNotNull(apiCall, "$receiver");
    // Equivalent to subscribeOn(io) followed by observeOn(main).
    Observable composed = apiCall.compose((ObservableTransformer)IoMainTransformer.instance);
    if (composed == null) {
      Intrinsics.throwNpe();
    }
    return composed;
  }

  public static final Consumer<Throwable> getErrorConsumer() {
    return errorConsumer;
  }

  public static final void reportError(Throwable error) {
    try {
      Intrinsics.checkParameterIsNotNull(error, "error");
      // Consumer.accept declares Exception. sneakyThrow rethrows whatever it throws, unwrapped, so
      // callers need no catch.
      errorConsumer.accept(error);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final void addSubscription(Disposable $receiver, CompositeDisposable subscriptions) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(subscriptions, "sub");
    // If the set is already disposed, add disposes this subscription at once.
    subscriptions.add($receiver);
  }

  // Rethrows any throwable without wrapping it or declaring it
  @SuppressWarnings("unchecked")
  static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged; the return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
