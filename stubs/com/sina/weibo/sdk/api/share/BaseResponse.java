// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form: the Weibo app's answer to a share (errCode: 0 ok, 1 cancelled, 2 failed; errMsg).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
