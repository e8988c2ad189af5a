package com.bratevik.outlet;

import java.util.HashMap;

public class LoginEvent$ETIMUInfoKeyVal extends LoginEvent$LoginBaseEvent {

    public LoginEvent$IMUInfo[] uinfos;
    public int resCode;

    public LoginEvent$ETIMUInfoKeyVal() {
        mEvtType = 15;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // resCode comes before the entry count on the wire.
        resCode = popInt();
        int uinfoCount = popInt();
        uinfos = new LoginEvent$IMUInfo[uinfoCount];
        for (int i = 0; i < uinfoCount; ++i) {
            uinfos[i] = new LoginEvent$IMUInfo();
            int keyValSize = popInt();
            uinfos[i].val = new HashMap<>();
            for (int j = 0; j < keyValSize; ++j) {
                String strUri = popString16();
                byte[] val = popBytes();
                // Pairs with a null key or value are dropped, but both were already popped, so
                // later entries stay aligned.
                if (val != null && strUri != null) {
                    uinfos[i].val.put(strUri, val);
                }
            }
        }
    }
}
