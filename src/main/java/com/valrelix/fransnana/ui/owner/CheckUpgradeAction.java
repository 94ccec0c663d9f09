/*
 * Click handler shared through one static instance. invoke ignores the clicked view, calls Bugly's
 * Beta.checkUpgrade to look for a newer app version, and returns Unit.
 */
package com.valrelix.fransnana.ui.owner;

import android.view.View;

import com.tencent.bugly.beta.Beta;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CheckUpgradeAction extends Lambda implements Function1 {
    public final void checkUpgrade(View view) {
        Beta.checkUpgrade();
    }

    CheckUpgradeAction() {
        // Arity 1: the handler receives the clicked view.
        super(1);
    }

    public static final CheckUpgradeAction instance;

    static {
        CheckUpgradeAction upgradeInstance = new CheckUpgradeAction();
        instance = upgradeInstance;
    }

    @Override
    public Object invoke(Object o) {
        checkUpgrade((View) o);
        return Unit.INSTANCE;
    }
}
