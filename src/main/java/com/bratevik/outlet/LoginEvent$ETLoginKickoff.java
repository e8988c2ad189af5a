package com.bratevik.outlet;

public class LoginEvent$ETLoginKickoff extends LoginEvent$LoginBaseEvent {
    public byte[] strReason;
    public int uReason;

    public LoginEvent$ETLoginKickoff() {
        mEvtType = 19;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // The text reason comes before the numeric reason on the wire.
        strReason = popBytes();
        uReason = popInt();
    }
}
