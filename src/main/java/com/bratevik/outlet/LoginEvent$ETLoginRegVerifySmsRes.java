package com.bratevik.outlet;

public class LoginEvent$ETLoginRegVerifySmsRes extends LoginEvent$LoginBaseEvent {
    public String ctx;
    public int errCode;
    public String description;
    public byte[] sessData;

    public LoginEvent$ETLoginRegVerifySmsRes() {
        mEvtType = 10009;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        errCode = popInt();
        description = popString16UTF8();
        sessData = popBytes();

        // ctx comes last, after the session bytes, as in the sibling registration events.
        ctx = popString16();
    }
}
