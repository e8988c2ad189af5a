package com.bratevik.outlet;

/**
 * Empty body; only sid and context are sent.
 */
public class SessRequest$SessLeaveReq extends SessRequest$SessBaseReq {
    public static final int rtype = 3;

    public SessRequest$SessLeaveReq(int sid) {
        this.mSid = sid;
    }

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return 3;
    }
}
