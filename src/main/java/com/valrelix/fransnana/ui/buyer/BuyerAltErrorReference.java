package com.valrelix.fransnana.ui.buyer;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Intrinsics;
import unnamed.Reflection;
import unnamed.RxUtils;
import unnamed.Unit;

/**
 * Function reference to RxUtils.errorAction. It is used for order-status errors.
 */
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
        // A null error is rejected before reaching errorAction.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.errorAction(p1);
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
