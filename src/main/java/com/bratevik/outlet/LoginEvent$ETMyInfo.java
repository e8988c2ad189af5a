package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

//个人详细信息,登录成功回调过来
public class LoginEvent$ETMyInfo extends LoginEvent$LoginBaseEvent {

    public LoginEvent$UInfoKeyVal uinfo;

    public LoginEvent$ETMyInfo() {
        mEvtType = 11;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        // A fresh UInfoKeyVal on every call, filled from two counted lists: ints, then byte
        // strings.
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

            // Null strings are skipped but have still been consumed from the stream.
            if (val != null) {
                uinfo.strVal.put(key, val);
            }
        }
    }
}
