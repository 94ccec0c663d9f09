/*
 * A single-argument function object that forwards a Throwable to RxUtils.reportError, usable
 * wherever a Function1 error handler is expected. The name, signature and owner overrides supply
 * the metadata that Kotlin reflection reads for a function reference.
 */
package com.valrelix.yuesao.pub;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class ErrorActionReference extends FunctionReference implements Function1 {
    public static final ErrorActionReference INSTANCE = new ErrorActionReference();

    ErrorActionReference() {
        super(1);
    }

    public final void errorAction(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.reportError(p1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for input that is not a Throwable; Unit is returned
        // to satisfy Function1.
        this.errorAction((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        Class ownerClass = RxUtils.class;
        return Reflection.getOrCreateKotlinPackage(ownerClass, "yuesao_release");
    }
}
