/*
 * Function object that passes a Throwable to RxUtils.reportError and returns Unit.
 * YueSaoListPresenter wraps it in ActionConsumer as the error callback of its banner request. Its
 * name and signature describe errorAction taking a Throwable.
 */
package com.valrelix.yuesao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class YueSaoErrorHandler extends FunctionReference implements Function1 {
   public static final YueSaoErrorHandler instance = new YueSaoErrorHandler();

   YueSaoErrorHandler() {
      // Arity 1: the function takes one argument.
      super(1);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxUtils.class, "yuesao_release");
   }

   @Override
   public Object invoke(Object value) {
      // Anything that is not a Throwable fails this cast with ClassCastException.
      this.handleError((Throwable) value);
      return Unit.INSTANCE;
   }

   public final void handleError(Throwable p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      RxUtils.reportError(p1);
   }

   @Override
   public final String getName() {
      return "errorAction";
   }

   @Override
   public final String getSignature() {
      return "errorAction(Ljava/lang/Throwable;)V";
   }
}
