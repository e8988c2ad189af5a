package com.bratevik.outlet;

public class LoginEvent$ETDynamicTokenErr extends LoginEvent$LoginBaseEvent {
    /**
     * Codes 8, 9, 11 and 12 are the failures of the mobile token, hardware token, security
     * question and SMS checks.
     */
    public static int LRES_MOB_TOKEN_ERR = 8;        //手机令牌校验失败
    public static int LRES_HW_TOKEN_ERR = 9;        //硬件令牌校验失败
    public static int LRES_SEC_QUESTION_ERR = 11;    //密保问题校验失败
    public static int LRES_SMS_CODE_ERR = 12;        //短信验证码校验失败

    public int tokenTypeErr;
    public byte[] callBack;                    // 这个暂时没有用到

    public LoginEvent$ETDynamicTokenErr() {
        mEvtType = 27;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);

        // tokenTypeErr holds one of the LRES_ codes above.
        tokenTypeErr = popInt();
        callBack = popBytes();
    }
}
