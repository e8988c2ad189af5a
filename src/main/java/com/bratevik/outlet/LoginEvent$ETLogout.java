package com.bratevik.outlet;

/**
 * 登出成功时发出的事件
 */
public class LoginEvent$ETLogout extends LoginEvent$LoginBaseEvent {
    public LoginEvent$ETLogout() {
        // Logout carries no fields beyond the base event data.
        mEvtType = 2;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);
    }
}
