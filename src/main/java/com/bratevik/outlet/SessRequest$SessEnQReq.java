/*
 * Queue request with no fields of its own, the type-4 counterpart of SessDeQReq (type 5).
 */
package com.bratevik.outlet;

public class SessRequest$SessEnQReq extends SessRequest$SessBaseReq {
    public static final int rtype = 4;

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
