// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves under
// this package. WeChat is never installed here: see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
