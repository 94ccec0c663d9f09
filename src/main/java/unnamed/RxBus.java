/*
 * App-wide event bus. The static initializer builds the single instance, which holds a serialized
 * PublishProcessor. post pushes an object into it, and subscribers read from getSubject.
 */
package unnamed;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import kotlin.jvm.internal.Intrinsics;

public final class RxBus {
  public static RxBus INSTANCE;
  private static FlowableProcessor<Object> subject;

  public final FlowableProcessor<Object> getSubject() {
    return this.subject;
  }

  public final void post(Object o) {
    Intrinsics.checkParameterIsNotNull(o, "o");
    this.subject.onNext(o);
  }

  private RxBus() {
    this.INSTANCE = (RxBus)this;
    // Serialized so post can be called from several threads. The processor keeps no history, so
    // only current subscribers receive a post.
    FlowableProcessor _subject = PublishProcessor.create().toSerialized();
    Intrinsics.checkExpressionValueIsNotNull(_subject,
        "PublishProcessor.create<Any>().toSerialized()");
    this.subject = (FlowableProcessor<java.lang.Object>)_subject;
  }

  static {
    new RxBus();
  }
}
