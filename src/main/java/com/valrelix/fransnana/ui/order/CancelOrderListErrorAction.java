/*
 * Handles errors from OrderListPresenter.cancelOrder, wrapped in OrderListConsumer, by casting
 * each error to Throwable and forwarding it to RxUtils.reportError after a null check. getOwner,
 * getName and getSignature report the target as errorAction in the package of RxUtils for Kotlin
 * reflection. invoke always returns Unit, so the wrapper's check on the result passes. A single
 * INSTANCE is created when the class loads.
 */
package com.valrelix.fransnana.ui.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

/**
 * Function reference to RxUtils.errorAction.
 */
final class CancelOrderListErrorAction extends FunctionReference implements Function1 {

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    public Object invoke(Object o) {
        handleError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final String getName() {
        return "errorAction";
    }

    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    public final void handleError(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.reportError(p1);
    }

    CancelOrderListErrorAction() {
        // One argument, matching the errorAction signature above.
        super(1);
    }

    public static final CancelOrderListErrorAction INSTANCE;

    static {
        CancelOrderListErrorAction instance = new CancelOrderListErrorAction();
        INSTANCE = instance;
    }
}
