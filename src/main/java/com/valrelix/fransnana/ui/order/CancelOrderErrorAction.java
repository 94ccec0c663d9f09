/*
 * Error handler used by OrderDetailsPresenter.cancelOrder through OrderDetailsConsumer. It casts
 * the Rx error to Throwable, rejects null and hands it to RxUtils.reportError. The getters give
 * the reflected target as errorAction in the package of RxUtils, taking one Throwable and
 * returning void. One shared INSTANCE is built in the static initializer. invoke returns Unit,
 * which keeps the wrapper's non-null result check satisfied.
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
final class CancelOrderErrorAction extends FunctionReference implements Function1 {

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

    CancelOrderErrorAction() {
        // Declares that the referenced function takes one argument.
        super(1);
    }

    public static final CancelOrderErrorAction INSTANCE;

    static {
        CancelOrderErrorAction instance = new CancelOrderErrorAction();
        INSTANCE = instance;
    }
}
