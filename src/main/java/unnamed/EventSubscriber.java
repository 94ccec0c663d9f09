/*
 * Subscribes handlers to RxBus events by class and stores each Disposable in a shared set, so
 * disposing that set ends every subscription made here.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventSubscriber {
  private final CompositeDisposable subscriptions;

  public final <T extends BaseEvent> void subscribe(Class<T> classType, Function1<? super T, Unit> onNext) {
    Intrinsics.checkParameterIsNotNull(classType, "classType");
    Intrinsics.checkParameterIsNotNull(onNext, "onNext");
    // ofType also passes subclasses. With no observeOn, onNext runs on the thread that posted the
    // event.
    Disposable d = RxBus.INSTANCE.getSubject().ofType(classType).subscribe(new LambdaConsumer(onNext));
    this.subscriptions.add(d);
  }

  public final CompositeDisposable getSubscriptions() {
    return this.subscriptions;
  }

  public EventSubscriber(CompositeDisposable subscriptions) {
    Intrinsics.checkParameterIsNotNull(subscriptions, "sub");
    this.subscriptions = subscriptions;
  }
}
