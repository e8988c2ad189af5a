package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

/**
 * Base of the login module's events (module 0). Each event's constructor sets mEvtType; the
 * fields follow straight after, with no header of their own.
 */
public class LoginEvent$LoginBaseEvent extends ProtoEvent {
    int mEvtType;

    @Override
    public int modType() {
        return LoginRequest.mtype;
    }

    @Override
    public int eventType() {
        return mEvtType;
    }
}
