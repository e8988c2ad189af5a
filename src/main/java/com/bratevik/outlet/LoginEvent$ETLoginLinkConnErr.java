package com.bratevik.outlet;

public class LoginEvent$ETLoginLinkConnErr extends LoginEvent$LoginBaseEvent {

    public LoginEvent$ETLoginLinkConnErr() {
        mEvtType = 20;
    }

    @Override
    public void unmarshall(byte[] data) {
        // No payload beyond the base event fields.
        super.unmarshall(data);
    }
}
