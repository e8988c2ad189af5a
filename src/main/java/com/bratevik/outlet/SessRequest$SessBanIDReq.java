/*
 * Builds an ID-ban request with the same layout as SessBanDeviceReq: uid, ban flag, reason, then
 * sid and context. Only the reported type tells the two apart: 121 here, 122 there.
 */
package com.bratevik.outlet;

public class SessRequest$SessBanIDReq extends SessRequest$SessBaseReq {
    private static final int rtype = 121;
    public boolean mBan = true;
    public byte[] mReason = null;
    public int mUid = 0;

    public SessRequest$SessBanIDReq(int sid, int uid, boolean ban, byte[] reason) {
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
