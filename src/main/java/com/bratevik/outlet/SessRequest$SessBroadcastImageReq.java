/*
 * Builds an image broadcast request. It pushes two reserve ints, a 64-bit unique sequence and the
 * data bytes, then the base sid and context. The constructor takes no sid, so it stays 0 until
 * setSid is called.
 */
package com.bratevik.outlet;

public class SessRequest$SessBroadcastImageReq extends SessRequest$SessBaseReq {
    private static final int rtype = 117;
    byte[] mData = null;
    int mReserve1;
    int mReserve2;
    long mUniqueSeq;

    public SessRequest$SessBroadcastImageReq(int reserve1, int reserve2, long uniqueSeq, byte[] data) {
        this.mReserve1 = reserve1;
        this.mReserve2 = reserve2;
        this.mUniqueSeq = uniqueSeq;
        this.mData = data;
    }

    public byte[] marshall() {
        this.pushInt(this.mReserve1);
        this.pushInt(this.mReserve2);
        this.pushInt64(this.mUniqueSeq);
        this.pushBytes(this.mData);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
