package com.bratevik.outlet;

public class LoginEvent$AnonymLoginResEvent extends LoginEvent$LoginBaseEvent {

    public int rescode;

    /**
     * 匿名登陆返回
     */
    public LoginEvent$AnonymLoginResEvent() {
        mEvtType = 30;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);
        // rescode follows the base fields, so it is popped after super.unmarshall.
        rescode = popInt();
    }

}
