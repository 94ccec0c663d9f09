package com.valrelix.fransnana.ui.shopping;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Intrinsics;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;
import unnamed.RxUtils;
import unnamed.Unit;

final class AddToCartErrorHandler extends FunctionReference implements Function1 {
    public static final AddToCartErrorHandler INSTANCE = new AddToCartErrorHandler();

    AddToCartErrorHandler() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.packageOf(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "");
        RxUtils.reportError(th);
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
