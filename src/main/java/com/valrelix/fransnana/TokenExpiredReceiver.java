/*
 * Turns a broadcast into an in-app logout. App registers it for the "All" action, and onReceive
 * reads the string extra "action". A missing extra is ignored, only "TokenExpired" posts a
 * LogoutEvent on RxBus, and any other value is dropped.
 */
package com.valrelix.fransnana;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LogoutEvent;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxBus;

public final class TokenExpiredReceiver extends BroadcastReceiver {
    TokenExpiredReceiver() {
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        Intrinsics.checkParameterIsNotNull(paramIntent, "intent");
        String action = paramIntent.getStringExtra("action");
        if (action == null) {
            return;
        }
        // hash pre-check before comparing the action string
        if (action.hashCode() != 1729519372) {
            return;
        }
        if (action.equals("TokenExpired")) {
            RxBus.INSTANCE.post(new LogoutEvent());
            return;
        }
    }
}
