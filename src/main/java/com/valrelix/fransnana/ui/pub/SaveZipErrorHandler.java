/*
 * Singleton function object that sends a Throwable to RxUtils.reportError; it is the onError
 * handler for the zipped default-plus-update request in submitAddress.
 */
package com.valrelix.fransnana.ui.pub;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class SaveZipErrorHandler extends FunctionReference implements Function1 {
    public static final SaveZipErrorHandler INSTANCE = new SaveZipErrorHandler();

    SaveZipErrorHandler() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // Kotlin reflection sees this reference as owned by the RxUtils package, so the name and
        // signature below describe that package's function.
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, so any other type raises ClassCastException; the
        // result is always Unit.
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable th) {
        // A null Throwable fails here and throws before anything is reported.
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
