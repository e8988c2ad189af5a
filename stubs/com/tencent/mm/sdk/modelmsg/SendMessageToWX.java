// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves under
// this package: the share request (scene 0 = chat, 1 = moments).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}
