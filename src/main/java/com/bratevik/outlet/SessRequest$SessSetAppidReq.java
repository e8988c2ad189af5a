/*
 * Builds a request that pushes the mAppIds int array ahead of the sid set by the constructor and
 * the context.
 */
package com.bratevik.outlet;

public class SessRequest$SessSetAppidReq extends SessRequest$SessBaseReq {
    public static final int rtype = 104;
    public int[] mAppIds;

    public SessRequest$SessSetAppidReq(int sid, int[] appIds) {
        this.mSid = sid;
        this.mAppIds = appIds;
    }

    public byte[] marshall() {
        this.pushIntArray(this.mAppIds);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
