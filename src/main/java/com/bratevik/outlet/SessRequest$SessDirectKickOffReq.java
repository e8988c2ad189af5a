/*
 * Sends exactly the SessKickOffReq payload, built by that constructor and marshall(). Only
 * reqType() differs, returning 115 instead of 114.
 */
package com.bratevik.outlet;

public class SessRequest$SessDirectKickOffReq extends SessRequest$SessKickOffReq {
    public static final int rtype = 115;

    public SessRequest$SessDirectKickOffReq(int mSid, int mSubSid, int mBeRemoved, int mSecs, byte[] reason) {
        super(mSid, mSubSid, mBeRemoved, mSecs, reason);
    }

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
