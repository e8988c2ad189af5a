package com.bratevik.outlet;

import android.util.SparseIntArray;

//主播的频道列表
public class LoginEvent$ETMyChanList extends LoginEvent$LoginBaseEvent {
    //记录当前主播在哪些频道开播
    public SparseIntArray chId;

    public LoginEvent$ETMyChanList() {
        mEvtType = 31;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);

        int chIdSize = popInt();
        // A new map on every call; a repeated channel key keeps only its last value.
        chId =  new SparseIntArray();
        for (int j = 0; j < chIdSize; ++j) {
            int key = popInt();
            int val = popInt();
            chId.put(key, val);
        }
    }
}
