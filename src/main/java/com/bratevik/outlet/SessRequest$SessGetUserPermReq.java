/*
 * Asks for one uid's permissions: it pushes the uid, then the sid set by the constructor and the
 * context.
 */
package com.bratevik.outlet;

public class SessRequest$SessGetUserPermReq extends SessRequest$SessBaseReq {
    private static final int rtype = 127;
    public int mUid = 0;

    public SessRequest$SessGetUserPermReq(int sid, int uid) {
        this.mUid = uid;
        this.setSid(sid);
    }

    public byte[] marshall() {
        this.pushInt(this.mUid);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
