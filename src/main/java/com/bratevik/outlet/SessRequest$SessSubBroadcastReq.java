/*
 * Builds a broadcast subscription request: the sub flag, then the service type, then the sid set
 * by the constructor and the context.
 */
package com.bratevik.outlet;

public class SessRequest$SessSubBroadcastReq extends SessRequest$SessBaseReq {
    public static final int rtype = 29;
    private boolean mSub;
    private int mSvcType;

    public SessRequest$SessSubBroadcastReq(int sid, boolean sub, int svc_type) {
        this.mSid = sid;
        this.mSub = sub;
        this.mSvcType = svc_type;
    }

    public byte[] marshall() {
        this.pushBool(this.mSub);
        this.pushInt(this.mSvcType);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
