package com.bratevik.outlet;

//返回刷新图片验证码请求或刷新返回
public class LoginEvent$ETRefreshPicCode extends LoginEvent$LoginBaseEvent {

    public final static int RES_REQUEST_PICCODE = 0;            // 请求验证码
    public final static int RES_REFRESH_PICCODE_FAIL = 1;        // 请求验证码或者验证请求失败

    public int resCode;

    // 上下文context
    public byte[] strSeq;

    // res == res_request_piccode 时,对应的令牌id
    public byte[] picId;

    //res == res_request_piccode 时,对应的图片验证码
    public byte[] picCode;

    public LoginEvent$ETRefreshPicCode() {
        mEvtType = 25;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);

        // Here resCode is popped first, unlike ETPicCode where it comes last.
        resCode = popInt();

        strSeq = popBytes();

        picId = popBytes();

        picCode = popBytes();
    }
}
