/*
 * Kotlin function-reference object that wraps RxUtils.reportError as a one-argument function, used
 * as the error handler for the image uploads in AddCommentPresenter. invoke casts its argument to
 * Throwable, reports it and returns Unit. getOwner, getName and getSignature describe the
 * referenced function for reflection.
 */
package com.valrelix.fransnana.ui.comment;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class ImageErrorRef extends FunctionReference implements Function1 {
    public static final ImageErrorRef INSTANCE = new ImageErrorRef();

    ImageErrorRef() {
        // Arity 1 matches the single Throwable parameter.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object throwable) {
        this.errorAction((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void errorAction(Throwable p1) {
        RxUtils.reportError(p1);
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
