// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form. Named as the app calls it: b() = registerApp, a() = isWeiboAppInstalled,
// a(intent, handler) = handleWeiboResponse, a(activity, request) = sendRequest.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean b();

    boolean a();

    boolean a(Intent intent, IWeiboHandler.Response response);

    boolean a(Activity activity, SendMultiMessageToWeiboRequest request);
}
