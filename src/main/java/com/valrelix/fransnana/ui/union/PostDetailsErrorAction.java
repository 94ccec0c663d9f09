/*
 * Reports each Throwable it receives through RxUtils.reportError. It serves as the onError handler
 * that PostDetailsPresenter wraps in UnionActionConsumer. The name and signature overrides
 * describe it to Kotlin reflection as a one-argument function.
 */
package com.valrelix.fransnana.ui.union;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

// Function reference to RxUtils.errorAction, used as the error callback of a subscription
final class PostDetailsErrorAction extends FunctionReference implements Function1 {
    /**
     * A shared singleton; it holds no state, so every subscription can reuse it.
     */
    public static final PostDetailsErrorAction INSTANCE = new PostDetailsErrorAction();

    PostDetailsErrorAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object error) {
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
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
