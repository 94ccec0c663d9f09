/*
 * Error handler for ConfirmOrderPresenter.submitOrder. invoke casts the error to Throwable and
 * calls handleError, which rejects null and calls RxUtils.reportError; invoke then returns Unit.
 * The owner, name and signature getters present the target to Kotlin reflection as errorAction in
 * the package of RxUtils, with one Throwable parameter and no result. A single shared INSTANCE is
 * set in the static block.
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
final class ConfirmOrderSubmitErrorAction extends FunctionReference implements Function1 {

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

    ConfirmOrderSubmitErrorAction() {
        // Arity 1: the referenced function takes one argument.
        super(1);
    }

    public static final ConfirmOrderSubmitErrorAction INSTANCE;

    static {
        ConfirmOrderSubmitErrorAction instance = new ConfirmOrderSubmitErrorAction();
        INSTANCE = instance;
    }
}
