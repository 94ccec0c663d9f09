/*
 * Error handler for OrderDetailsPresenter.confirmReceipt, wrapped in OrderDetailsConsumer. Each
 * error is cast to Throwable, checked for null and passed to RxUtils.reportError, and Unit is
 * returned so the wrapper's result check passes. getOwner, getName and getSignature name
 * errorAction in the package of RxUtils as the reflected target. The class is used through its
 * single INSTANCE.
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
final class ConfirmReceiptErrorAction extends FunctionReference implements Function1 {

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

    ConfirmReceiptErrorAction() {
        // One parameter, so arity 1.
        super(1);
    }

    public static final ConfirmReceiptErrorAction INSTANCE;

    static {
        ConfirmReceiptErrorAction instance = new ConfirmReceiptErrorAction();
        INSTANCE = instance;
    }
}
