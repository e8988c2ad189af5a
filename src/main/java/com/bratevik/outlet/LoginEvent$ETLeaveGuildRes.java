package com.bratevik.outlet;

public class LoginEvent$ETLeaveGuildRes extends LoginEvent$LoginBaseEvent {
    public int sid;

    public LoginEvent$ETLeaveGuildRes() {
        mEvtType = 23;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        // sid is the only field after the base event data.
        sid = popInt();
    }
}
