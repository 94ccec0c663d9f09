/*
 * Reports errors from ConfirmOrderPresenter.createOrder, the call to submitItems. invoke casts the
 * error to Throwable, and handleError checks it for null and passes it to RxUtils.reportError.
 * invoke then returns Unit for ConfirmOrderConsumer's non-null check. The getters describe the
 * target to Kotlin reflection as errorAction on the package of RxUtils, taking a Throwable and
 * returning void. There is one INSTANCE.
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
final class ConfirmOrderErrorAction extends FunctionReference implements Function1 {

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

    ConfirmOrderErrorAction() {
        // Arity 1 for the single Throwable parameter.
        super(1);
    }

    public static final ConfirmOrderErrorAction INSTANCE;

    static {
        ConfirmOrderErrorAction instance = new ConfirmOrderErrorAction();
        INSTANCE = instance;
    }
}
