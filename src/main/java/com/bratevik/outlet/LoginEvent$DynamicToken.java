/*
 * Holds one verification option read by ETDynamicToken.unmarshal, a byte tokenType plus three byte
 * strings; the VFY_ constants are distinct powers of two.
 */
package com.bratevik.outlet;

public class LoginEvent$DynamicToken {
    public static int VFY_NONE = 0;

    public static int VFY_MOBTOKEN = 2;        //电话令牌校验
    public static int VFY_HWTOKEN = 4;        //硬件令牌校验
    public static int VFY_SMSCODE = 8;        //短信验证码校验
    public static int VFY_SEC_QESTION = 16;    //密保问题校验

    public byte tokenType;
    public byte[] verificationSelectionTitle;
    public byte[] verificationTitle;
    public byte[] tokenData;
}
