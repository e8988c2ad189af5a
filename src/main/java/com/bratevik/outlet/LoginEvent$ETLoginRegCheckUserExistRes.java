package com.bratevik.outlet;

//手机号检测回调
public class LoginEvent$ETLoginRegCheckUserExistRes extends LoginEvent$LoginBaseEvent {
    public String ctx;
    public int errCode;
    public String description;
    public byte[] sessData;

    public LoginEvent$ETLoginRegCheckUserExistRes() {
        mEvtType = 10007;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // ctx is popped last although declared first; description is read as UTF-8, ctx is not.
        errCode = popInt();
        description = popString16UTF8();
        sessData = popBytes();
        ctx = popString16();
    }
}
