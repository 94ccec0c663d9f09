/*
 * Kotlin function object that receives errors from the order-detail fetch. invoke casts the error
 * to Throwable, and handleError rejects null and calls RxUtils.reportError. invoke returns Unit so
 * OrderDetailsConsumer's non-null check passes. getOwner, getName and getSignature tell Kotlin
 * reflection that the target is errorAction in the package of RxUtils, taking a Throwable and
 * returning void.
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
final class OrderDetailLoadErrorAction extends FunctionReference implements Function1 {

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

    OrderDetailLoadErrorAction() {
        // Arity 1 for the one Throwable argument.
        super(1);
    }

    /**
     * Shared instance used by the detail load in loadDetail.
     */
    public static final OrderDetailLoadErrorAction INSTANCE;

    static {
        OrderDetailLoadErrorAction instance = new OrderDetailLoadErrorAction();
        INSTANCE = instance;
    }
}
