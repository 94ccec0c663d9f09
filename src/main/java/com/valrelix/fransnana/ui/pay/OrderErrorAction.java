/*
 * A stateless singleton function that reports each Throwable through RxUtils.reportError.
 * OrderPayPresenter.loadOrder wraps it in a PayFunctionConsumer as the error consumer of its
 * record request.
 */
package com.valrelix.fransnana.ui.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class OrderErrorAction extends FunctionReference implements Function1 {
   public static final OrderErrorAction INSTANCE = new OrderErrorAction();

   OrderErrorAction() {
      super(1);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
   }

   @Override
   public Object invoke(Object o) {
      handleError((Throwable) o);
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
