/*
 * Event pairing a non-null tag with the lifecycle stage it reports; the constructor checks both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEvent extends BaseEvent {
  private final LifecycleEvent.LifecycleType event;
  private final Object tag;

  public LifecycleEvent(Object tag, LifecycleEvent.LifecycleType event) {
    super();
    Intrinsics.checkParameterIsNotNull(tag, "tag");
    Intrinsics.checkParameterIsNotNull(event, "event");
    this.tag = tag;
    this.event = event;
  }

  /**
   * The declared order is not creation order, so ordinal comparisons do not follow the lifecycle.
   */
  public enum LifecycleType {
    onStart,
    onStop,
    onCreate,
    onDestroy;
  }
}
