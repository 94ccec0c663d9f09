// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves. A plain
// stand-in: QQ is never installed here, so every share reports that error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /**
     * appId and context are ignored here, and each call gives a new instance; the real
     * createInstance binds its instance to them.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError());
        }
    }
}
