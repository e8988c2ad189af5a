package com.zaltenex.android.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.yy.android.educommon.share.WXApi;

/**
 * WeChat Pay for the app's screens. It is educommon's WXApi (which registers the app id with
 * WeChat) taking the pay parameters in the form the order pages and the live-class SDK give them;
 * extData comes back with WeChat's answer to tell where the payment started.
 */
public class WXPay extends WXApi {

    public WXPay(Activity activity, String appId) {
        super(activity, appId);
    }

    /** WeChat is installed and its version can pay. */
    public boolean isSupportWXPay() {
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public void pay(WXPayReq wxPayReq) {
        pay(wxPayReq, null);
    }

    public void pay(WXPayReq wxPayReq, String extData) {
        if (wxPayReq == null)
            throw new IllegalArgumentException("WxPayReq is null");

        PayReq req = new PayReq();
        req.appId = wxPayReq.appid;
        req.partnerId = wxPayReq.partnerid;
        req.prepayId = wxPayReq.prepayid;
        req.packageValue = wxPayReq.packageValue;
        req.nonceStr = wxPayReq.noncestr;
        req.timeStamp = wxPayReq.timestamp;
        req.sign = wxPayReq.sign;
        req.extData = extData;
        api.sendReq(req);
    }
}
