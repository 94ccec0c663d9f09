/*
 * Reports failures of OrderListPresenter.confirmReceipt, which reach it through OrderListConsumer.
 * invoke casts the error to Throwable, and handleError checks it for null and forwards it to
 * RxUtils.reportError. invoke returns Unit because the wrapper rejects a null result. The
 * reflection getters describe errorAction in the package of RxUtils, taking a Throwable and
 * returning void. Only the static INSTANCE is used.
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
final class ConfirmReceiptListErrorAction extends FunctionReference implements Function1 {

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

    ConfirmReceiptListErrorAction() {
        // Arity 1, matching errorAction's single Throwable argument.
        super(1);
    }

    public static final ConfirmReceiptListErrorAction INSTANCE;

    static {
        ConfirmReceiptListErrorAction instance = new ConfirmReceiptListErrorAction();
        INSTANCE = instance;
    }
}
