package com.bratevik.outlet;

import android.util.SparseIntArray;

/**
 * Reports client state as key/value pairs, keyed by shouldHaveVideo (0) and receivedVideoStream
 * (1).
 */
public class SessRequest$SessStateReport extends SessRequest$SessBaseReq {
    public static final int receivedVideoStream = 1;
    public static final int rtype = 110;
    public static final int shouldHaveVideo = 0;
    public SparseIntArray state = new SparseIntArray();
    public int mSubSid;

    public SessRequest$SessStateReport(int sid, int subsid) {
        this.mSid = sid;
        this.mSubSid = subsid;
    }

    /**
     * Layout is subSid, pair count, then key and value ints in ascending key order, as
     * SparseIntArray sorts its keys. An empty state sends only the count 0.
     */
    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        int size = this.state.size();
        this.pushInt(size);
        for (int i = 0; i < size; i++) {
            int key = this.state.keyAt(i);
            int value = this.state.valueAt(i);
            this.pushInt(key);
            this.pushInt(value);
        }
        return super.marshall();
    }

    public int reqType() {
        return 110;
    }
}
