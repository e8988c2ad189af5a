package com.bratevik.outlet;

public class LoginEvent$ETLoginTransmitData extends LoginEvent$LoginBaseEvent {
    public int uri;
    public byte[] payload;

    public LoginEvent$ETLoginTransmitData() {
        mEvtType = 10002;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);

        uri = popInt();
        // The payload is popped with popBytes32, unlike the byte fields elsewhere.
        payload = popBytes32();
    }
}
