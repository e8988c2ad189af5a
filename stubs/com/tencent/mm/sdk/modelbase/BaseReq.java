// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves under
// this package: a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
