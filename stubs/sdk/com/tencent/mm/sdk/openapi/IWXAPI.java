// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves: the WeChat API handle.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
