/*
 * Configures the upload ProgressDialog that MineInfoPresenter.uploadAvatar creates, as a stateless
 * Function1 held in INSTANCE that casts its argument to ProgressDialog and returns Unit.
 */
package com.valrelix.fransnana.ui.owner;

import android.app.ProgressDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ProgressDialogInitializer extends Lambda implements Function1 {
    public static final ProgressDialogInitializer INSTANCE = new ProgressDialogInitializer();

    ProgressDialogInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        this.setupProgressFormat((ProgressDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void setupProgressFormat(ProgressDialog receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Shows progress and max as whole kilobytes, so progress 5 of max 20 reads "5KB/20KB".
        receiver.setProgressNumberFormat("%1dKB/%2dKB");
    }
}
