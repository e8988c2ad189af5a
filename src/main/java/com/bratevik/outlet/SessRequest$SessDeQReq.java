/*
 * Queue request with no fields of its own; only the base sid and context are pushed.
 */
package com.bratevik.outlet;

public class SessRequest$SessDeQReq extends SessRequest$SessBaseReq {
    public static final int rtype = 5;

    public byte[] marshall() {
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
