/*
 * Builder entry points for event subscribers. Each one makes an EventSubscriber on the fragment's
 * or activity's disposables, runs the init block on it to register handlers, and returns it. The
 * handlers then last until those disposables are disposed.
 */
package unnamed;

import com.garravio.base.ui.base.BaseActivity;
import com.garravio.base.ui.base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventSubscriberKt {
  public static final EventSubscriber createSubscriber(BaseFragment fragment,
      Function1<? super EventSubscriber, Unit> init) {
    Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
    Intrinsics.checkParameterIsNotNull(init, "init");
    EventSubscriber subscriber = new EventSubscriber(fragment.getDisposables());
    // Subscriptions made inside init are live as soon as init returns.
    init.invoke(subscriber);
    return subscriber;
  }

  public static final EventSubscriber createSubscriber(BaseActivity activity,
      Function1<? super EventSubscriber, Unit> init) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    Intrinsics.checkParameterIsNotNull(init, "init");
    EventSubscriber subscriber = new EventSubscriber(activity.getDisposables());
    init.invoke(subscriber);
    return subscriber;
  }
}
