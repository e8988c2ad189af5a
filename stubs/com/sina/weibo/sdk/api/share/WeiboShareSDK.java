// Stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), which no registry serves in this
// form. a(context, appKey) stands for createWeiboAPI. The API it makes reaches no Weibo app: Weibo
// counts as not installed, registering is accepted, there is never an answer to handle and no
// request is sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI a(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean b() {
                return true;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(Intent intent, IWeiboHandler.Response response) {
                return false;
            }

            @Override
            public boolean a(Activity activity, SendMultiMessageToWeiboRequest request) {
                return false;
            }
        };
    }
}
