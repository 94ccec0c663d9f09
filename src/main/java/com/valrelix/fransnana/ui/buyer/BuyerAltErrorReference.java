/*
 * A singleton Kotlin function reference that sends a Throwable to RxUtils.reportError;
 * BuyerPresenter.loadOrderStatus wraps it in BuyerActionConsumer as its error handler. Its name
 * and signature report it as errorAction taking a Throwable in the RxUtils package. handleError
 * rejects a null argument before reporting.
 */
package com.valrelix.fransnana.ui.buyer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class BuyerAltErrorReference extends FunctionReference implements Function1 {
    public static final BuyerAltErrorReference INSTANCE = new BuyerAltErrorReference();

    BuyerAltErrorReference() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object o) {
        handleError((Throwable) o);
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
