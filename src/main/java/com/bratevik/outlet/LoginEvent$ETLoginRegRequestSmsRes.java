package com.bratevik.outlet;

/// udb获取短信验证码返回事件
public class LoginEvent$ETLoginRegRequestSmsRes extends LoginEvent$LoginBaseEvent {
    public String ctx;
    public int errCode;
    public String description;
    public byte[] sessData;

    public LoginEvent$ETLoginRegRequestSmsRes() {
        mEvtType = 10008;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // Same layout as the other registration replies: code, UTF-8 description, session bytes,
        // then ctx.
        errCode = popInt();
        description = popString16UTF8();
        sessData = popBytes();

        ctx = popString16();
    }
}
