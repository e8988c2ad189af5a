package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

//游客
public class LoginEvent$ETMyInfoAnonym extends LoginEvent$LoginBaseEvent {

    public LoginEvent$UInfoKeyVal uinfo;

    public LoginEvent$ETMyInfoAnonym() {
        // Same layout as ETMyInfo; only the event type differs.
        mEvtType = 29;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        uinfo = new LoginEvent$UInfoKeyVal();
        int intSize = popInt();
        uinfo.intVal = new SparseIntArray();
        for (int i = 0; i < intSize; ++i) {
            int key = popInt();
            int val = popInt();
            uinfo.intVal.put(key, val);
        }
        int strSize = popInt();
        uinfo.strVal = new SparseArray<byte[]>();
        for (int i = 0; i < strSize; ++i) {
            int key = popInt();
            byte[] val = popBytes();

            // Null strings are skipped, but the pop has already moved past them.
            if (val != null) {
                uinfo.strVal.put(key, val);
            }
        }
    }
}
