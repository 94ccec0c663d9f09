/*
 * Wraps RxUtils.reportError as a Kotlin Function1 so ConfigRepository can hand it to
 * FunctionConsumer. invoke forwards the throwable and returns Unit. The owner, name and signature
 * methods describe the referenced function for Kotlin reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorActionFunction extends FunctionReference implements Function1 {
  public static final ErrorActionFunction instance = new ErrorActionFunction();

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinPackage(RxUtils.class, "base_release");
  }

  public Object invoke(Object p1) {
    handleError((Throwable)p1);
    return Unit.INSTANCE;
  }

  public final void handleError(Throwable p1) {
    // A null throwable throws before anything is reported.
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    RxUtils.reportError(p1);
  }

  public final String getName() {
    return "errorAction";
  }

  public final String getSignature() {
    return "errorAction(Ljava/lang/Throwable;)V";
  }

  ErrorActionFunction() {
    super(1);
  }
}
