/*
 * Admin request that carries nothing beyond the sid set by the constructor and the context.
 */
package com.bratevik.outlet;

public class SessRequest$SessPullAdminReq extends SessRequest$SessBaseReq {
    public static final int rtype = 19;

    public SessRequest$SessPullAdminReq(int sid) {
        this.mSid = sid;
    }

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
