/*
 * Wraps the WeChat SDK's IWXAPI to share web pages and send payment requests. The constructor
 * creates the API for the given app id and registers it, and both actions then send a request
 * through it. Sharing first checks that WeChat is installed, showing a toast on the UI thread if
 * it is not; pay copies a WXPayReq field by field into the SDK's PayReq.
 */
package com.yy.android.educommon.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.android.educommon.utils.Utils;

public class WXApi {
    Context context;
    protected IWXAPI api;
    /**
     * Static, so every WXApi instance shares the id given to the most recently constructed one.
     */
    private static String appId;

    public WXApi(Activity act, String appId) {
        this.context = act;
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(act, this.appId, false);
        api.registerApp(appId);
    }


    /**
     * Returns the type followed by the current millisecond count, so "webpage" becomes "webpage"
     * plus the millis; a null type gives the number alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public void shareWebpage(Activity activity, int sceneInt, String webpageTitle, String webpageUrl, Bitmap thumb, String webpageDescription) {
        // Scales to exactly 150x150 with filtering, regardless of the source aspect ratio, before
        // the bitmap is turned into bytes.
        Bitmap sendBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        shareWebpageThumb(activity, sceneInt, webpageTitle, webpageUrl, Utils.bitmapToBytes(sendBmp, true), webpageDescription);
    }
    public void shareWebpageThumb(final Activity activity, int sceneInt, String webpageTitle, String webpageUrl, byte[] thumb, String webpageDescription) {

        if (!api.isWXAppInstalled()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请安装最新版本的微信!", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.description = webpageDescription;
            msg.thumbData = thumb;
            msg.title = webpageTitle;

            SendMessageToWX.Req req = new SendMessageToWX.Req();

            req.transaction = buildTransaction("webpage");
            req.message = msg;

            // Passed through unchanged; the caller chooses the SDK scene constant.
            req.scene = sceneInt;

            api.sendReq(req);
        }
    }

    public void pay(WXPayReq wxPayReq) {
        // Fails fast only on a null request; individual fields are copied without checks.
        if (wxPayReq == null)
            throw new IllegalArgumentException("WxPayReq is null");

        PayReq req = new PayReq();
        req.appId = wxPayReq.appId;
        req.partnerId = wxPayReq.partnerId;
        req.prepayId = wxPayReq.prepayId;
        req.packageValue = wxPayReq.packageValue;
        req.nonceStr = wxPayReq.nonceStr;
        req.timeStamp = wxPayReq.timestamp;
        req.sign = wxPayReq.sign;
        api.sendReq(req);
    }
}
