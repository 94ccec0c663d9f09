/*
 * Serves as the error handler of MineInfoPresenter.saveAvatar, wrapped there in an
 * OwnerEventConsumer. invoke casts the failure to Throwable, passes it to RxUtils.reportError and
 * returns Unit, while owner, name and signature describe the referenced function for Kotlin
 * reflection.
 */
package com.valrelix.fransnana.ui.owner;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class MineInfoErrorAction extends FunctionReference implements Function1 {
    public static final MineInfoErrorAction INSTANCE = new MineInfoErrorAction();

    MineInfoErrorAction() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object p1) {
        this.handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    /**
     * The parameter check runs first, so a null Throwable throws here and is never reported.
     */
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
