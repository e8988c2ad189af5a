/*
 * Builds a kick-off request: sub-channel id, mBeRemoved, the seconds value and the reason bytes,
 * then sid and context. SessDirectKickOffReq reuses this constructor and marshall() unchanged, so
 * any change to this layout also changes that request.
 */
package com.bratevik.outlet;

public class SessRequest$SessKickOffReq extends SessRequest$SessBaseReq {
    public static final int rtype = 114;
    private int mBeRemoved;
    private byte[] mReason = null;
    private int mSecs;
    private int mSubSid;

    public SessRequest$SessKickOffReq(int mSid, int subSid, int beRemoved, int secs, byte[] reason) {
        this.mSid = mSid;
        this.mSubSid = subSid;
        this.mBeRemoved = beRemoved;
        this.mSecs = secs;
        this.mReason = reason;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        this.pushInt(this.mBeRemoved);
        this.pushInt(this.mSecs);
        this.pushBytes(this.mReason);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
