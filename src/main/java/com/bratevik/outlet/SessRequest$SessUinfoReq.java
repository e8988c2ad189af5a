/*
 * Requests info for the uids array, pushed as one int array before the base sid and context. uids
 * is unset until a caller assigns it.
 */
package com.bratevik.outlet;

public class SessRequest$SessUinfoReq extends SessRequest$SessBaseReq {
    public static final int rtype = 12;
    public int[] uids;

    public byte[] marshall() {
        this.pushIntArray(this.uids);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
