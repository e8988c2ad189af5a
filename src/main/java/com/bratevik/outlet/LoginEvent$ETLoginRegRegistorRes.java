package com.bratevik.outlet;

/// udb注册返回事件
public class LoginEvent$ETLoginRegRegistorRes extends LoginEvent$LoginBaseEvent {
    public String ctx;
    public int errCode;
    public String description;
    public byte[] sessData;
    public String accessToken;
    public String passport;
    public String accountInfo;
    public String yyid;

    public LoginEvent$ETLoginRegRegistorRes() {
        mEvtType = 10010;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        errCode = popInt();
        description = popString16UTF8();
        sessData = popBytes();

        // Pop order is accessToken, accountInfo, yyid, passport, ctx, which differs from
        // declaration order.
        accessToken = popString16();
        accountInfo = popString16();
        yyid = popString16();
        passport = popString16();
        ctx = popString16();
    }
}
