/*
 * Builds an app subscription request: the mCmd value, then the mAppIds array, then the base sid
 * and context. mCmd is meant to be one of the CMD_ constants but is not checked. No constructor
 * sets the sid, so callers call setSid.
 */
package com.bratevik.outlet;

public class SessRequest$SessAppSubcribeReq extends SessRequest$SessBaseReq {
    public static final int CMD_APPCANCL_ALL = 4;
    public static final int CMD_APPCANCL_BYAPPID = 3;
    public static final int CMD_APPSUB_BYAPPID = 1;
    public static final int rtype = 11;
    public int[] mAppIds;
    public int mCmd;

    public byte[] marshall() {
        this.pushInt(this.mCmd);
        this.pushIntArray(this.mAppIds);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
