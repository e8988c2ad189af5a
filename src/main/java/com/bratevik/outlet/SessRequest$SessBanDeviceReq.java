/*
 * Builds a device-ban request for one uid. The uid, the ban flag and the reason bytes are pushed
 * in that order, before the base sid and context. mBan defaults to true, but the only constructor
 * overwrites it.
 */
package com.bratevik.outlet;

public class SessRequest$SessBanDeviceReq extends SessRequest$SessBaseReq {
    private static final int rtype = 122;
    public boolean mBan = true;
    public byte[] mReason = null;
    public int mUid = 0;

    public SessRequest$SessBanDeviceReq(int sid, int uid, boolean ban, byte[] reason) {
        this.mUid = uid;
        this.mBan = ban;
        this.mReason = reason;
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mUid);
        this.pushBool(this.mBan);
        this.pushBytes(this.mReason);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
