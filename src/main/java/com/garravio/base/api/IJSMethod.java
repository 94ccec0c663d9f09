package com.garravio.base.api;

import android.content.Context;
import android.webkit.JavascriptInterface;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Unit;
import unnamed.asq;

public final class IJSMethod {
    private final Context context;
    /**
     * Stays null until a listener is set.
     */
    private JSCallBackListener mJSCallBackListener;

    public final void setJSCallBackListener(JSCallBackListener jsCallBackListener) {
        Intrinsics.b(jsCallBackListener, "jsCallBackListener");
        mJSCallBackListener = jsCallBackListener;
    }

    public IJSMethod(Context context) {
        Intrinsics.b(context, "context");
        this.context = context;
    }

    /**
     * Called by page script through the WebView bridge. The listener is read when the block runs,
     * so a listener set later is still used.
     */
    @JavascriptInterface
    public final void switchCombo(int which) {
        asq.a(context, (Function1) new Function1() {
            @Override
            public final Object a(Object p1) {
                Context receiver = (Context) p1;
                Intrinsics.b(receiver, "$receiver");
                JSCallBackListener cb = mJSCallBackListener;
                // With no listener set, the call is dropped.
                if (cb != null) {
                    cb.onComboSwitched(which);
                }
                return Unit.a;
            }
        });
    }

    public interface JSCallBackListener {
        void onComboSwitched(int type);
    }
}
