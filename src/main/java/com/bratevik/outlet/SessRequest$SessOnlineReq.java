package com.bratevik.outlet;

/**
 * The body holds only the root sid; the sid itself travels in the base fields.
 */
public class SessRequest$SessOnlineReq extends SessRequest$SessBaseReq {
    public static final int rtype = 7;
    private int mRootSid;

    public SessRequest$SessOnlineReq(int sid, int root_sid) {
        this.mSid = sid;
        this.mRootSid = root_sid;
    }

    public byte[] marshall() {
        this.pushInt(this.mRootSid);
        return super.marshall();
    }

    public int reqType() {
        return 7;
    }
}
