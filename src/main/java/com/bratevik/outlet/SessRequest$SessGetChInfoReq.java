package com.bratevik.outlet;

/**
 * Empty body; the sid in the base fields identifies the channel.
 */
public class SessRequest$SessGetChInfoReq extends SessRequest$SessBaseReq {
    public static final int rtype = 15;

    public SessRequest$SessGetChInfoReq(int sid) {
        this.mSid = sid;
    }

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return 15;
    }
}
