/*
 * Payment parameters that WXApi.pay copies one by one into the SDK's PayReq; each field is a
 * string and maps to the JSON key of the same name, except packageValue.
 */
package com.yy.android.educommon.share;

import com.google.gson.annotations.SerializedName;

public class WXPayReq {
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 商家ID
     */
    public String partnerId;
    /**
     * 预支付ID
     */
    public String prepayId;
    /**
     * Package model
     */

    // The JSON key "package" is a Java reserved word.
    @SerializedName("package")
    public String packageValue;
    /**
     * 时间戳
     */
    public String timestamp;
    /**
     * 随机串
     */
    public String nonceStr;
    /**
     * 签名
     */
    public String sign;

    /**
     * Labels use lowercase names such as appid and noncestr instead of the field names, while
     * packageValue keeps its Java name.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WXPayReq{");
        sb.append("appid='").append(appId).append('\'');
        sb.append(", sign='").append(sign).append('\'');
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", noncestr='").append(nonceStr).append('\'');
        sb.append(", partnerid='").append(partnerId).append('\'');
        sb.append(", prepayid='").append(prepayId).append('\'');
        sb.append(", packageValue='").append(packageValue).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
