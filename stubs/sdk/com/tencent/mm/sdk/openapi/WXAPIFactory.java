// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves. A plain
// stand-in: WeChat is never installed here, so no request is sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    /**
     * All three arguments go unused here; the real factory builds its handle around the context
     * and appId.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
