/*
 * Exposes a method that page JavaScript can call on a WebView, and relays each call to a single
 * registered listener on the main thread.
 */
package com.garravio.base.api;

import android.content.Context;
import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;

public final class IJSMethod {
    private final Context context;
    private JSCallBackListener mJSCallBackListener;

    public final void setJSCallBackListener(JSCallBackListener jsCallBackListener) {
        Intrinsics.checkParameterIsNotNull(jsCallBackListener, "jsCallBackListener");
        mJSCallBackListener = jsCallBackListener;
    }

    public IJSMethod(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @JavascriptInterface
    public final void switchCombo(int which) {
        // WebView invokes JavaScript interface methods on a background thread, so the listener
        // call is posted to the UI thread of the context.
        AsyncKt.runOnUiThread(context, new Function1() {
            @Override
            public final Object invoke(Object p1) {
                Context receiver = (Context) p1;
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // The listener is read when the posted block runs, not when JavaScript calls; if
                // none is registered, the call is dropped.
                JSCallBackListener cb = mJSCallBackListener;
                if (cb != null) {
                    cb.onComboSwitched(which);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public interface JSCallBackListener {
        void onComboSwitched(int type);
    }
}
