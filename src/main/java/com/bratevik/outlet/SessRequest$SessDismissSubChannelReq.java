/*
 * Builds a sub-channel dismiss request. Only the sub-channel id is pushed before the base sid and
 * context, and the sid comes from the constructor.
 */
package com.bratevik.outlet;

public class SessRequest$SessDismissSubChannelReq extends SessRequest$SessBaseReq {
    private static final int rtype = 119;
    public int mSubsid;

    public SessRequest$SessDismissSubChannelReq(int sid, int subsid) {
        this.setSid(sid);
        this.mSubsid = subsid;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubsid);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
