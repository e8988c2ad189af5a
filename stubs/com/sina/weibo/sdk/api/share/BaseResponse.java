// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form: the Weibo app's answer to a share (b = errCode: 0 ok, 1 cancelled, 2 failed; c = errMsg).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int b;
    public String c;
}
