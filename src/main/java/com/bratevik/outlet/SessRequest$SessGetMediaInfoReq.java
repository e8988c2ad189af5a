package com.bratevik.outlet;

/**
 * Although named mCurrentSid, this field holds the subSid argument.
 */
public class SessRequest$SessGetMediaInfoReq extends SessRequest$SessBaseReq {
    public static final int rtype = 14;
    private int mCurrentSid;

    public SessRequest$SessGetMediaInfoReq(int sid, int subSid) {
        this.mSid = sid;
        this.mCurrentSid = subSid;
    }

    /**
     * The body holds only the subchannel id; the channel sid follows from the base class.
     */
    public byte[] marshall() {
        this.pushInt(this.mCurrentSid);
        return super.marshall();
    }

    public int reqType() {
        return 14;
    }
}
