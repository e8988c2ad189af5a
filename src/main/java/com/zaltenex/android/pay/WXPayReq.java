package com.zaltenex.android.pay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters as the order pages hand them over (JSON keys as WeChat names them:
 * appid, partnerid, prepayid, package, noncestr, timestamp, sign). WXPay turns them into the
 * WeChat request.
 */
public class WXPayReq {
    /** 应用ID */
    public String appid;
    /** 商家ID */
    public String partnerid;
    /** 预支付ID */
    public String prepayid;
    /** Package value; the JSON key "package" is a Java reserved word. */
    @SerializedName("package")
    public String packageValue;
    /** 随机串 */
    public String noncestr;
    /** 时间戳 */
    public String timestamp;
    /** 签名 */
    public String sign;

    @Override
    public String toString() {
        return "WXPayReq{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', packageValue='" + packageValue + "', noncestr='" + noncestr + "', timestamp='"
                + timestamp + "', sign='" + sign + "'}";
    }
}
