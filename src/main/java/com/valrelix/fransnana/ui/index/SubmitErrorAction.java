/*
 * Kotlin function object that passes an Rx error to RxUtils.reportError, shared as a single
 * INSTANCE. getOwner, getName and getSignature describe the target for Kotlin reflection:
 * errorAction on the package of RxUtils, under the given module name. invoke casts its argument to
 * Throwable, and handleError rejects null before reporting it. invoke then returns Unit, which
 * lets FunctionConsumer's non-null check pass.
 */
package com.valrelix.fransnana.ui.index;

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
final class SubmitErrorAction extends FunctionReference implements Function1 {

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

    SubmitErrorAction() {
        // Arity 1, matching the single Throwable argument.
        super(1);
    }

    public static final SubmitErrorAction INSTANCE;

    static {
        SubmitErrorAction instance = new SubmitErrorAction();
        INSTANCE = instance;
    }
}
