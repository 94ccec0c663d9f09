/*
 * Wraps RxUtils.reportError as a one-argument Kotlin function so it can serve as an Rx error
 * handler. invoke casts its argument to Throwable, passes it to reportError and returns Unit. One
 * shared instance is built in the static block, and getName, getSignature and getOwner describe
 * the referenced function to Kotlin reflection.
 */
package com.valrelix.fransnana.ui.owner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class ChangeNameErrorAction extends FunctionReference implements Function1 {

    public static final ChangeNameErrorAction instance;

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    static {
        ChangeNameErrorAction errorAction = new ChangeNameErrorAction();
        instance = errorAction;
    }

    @Override
    public final KDeclarationContainer getOwner() {
        KDeclarationContainer owner = Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        return owner;
    }

    public final void errorAction(Throwable p1) {
        // A null Throwable fails this check before anything is reported.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.reportError((Throwable) p1);
    }

    ChangeNameErrorAction() {
        // The 1 passed up is the arity of the referenced function, which takes a single Throwable.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        errorAction((Throwable) o);
        return Unit.INSTANCE;
    }
}
