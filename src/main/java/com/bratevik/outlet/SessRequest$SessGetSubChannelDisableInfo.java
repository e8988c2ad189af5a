/*
 * Asks for a sub-channel's disable information. Only the sub-channel id is pushed, ahead of the
 * sid given to the constructor and the context.
 */
package com.bratevik.outlet;

public class SessRequest$SessGetSubChannelDisableInfo extends SessRequest$SessBaseReq {
    public static final int rtype = 125;
    private int mSubSid;

    public SessRequest$SessGetSubChannelDisableInfo(int sid, int subsid) {
        this.mSid = sid;
        this.mSubSid = subsid;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
