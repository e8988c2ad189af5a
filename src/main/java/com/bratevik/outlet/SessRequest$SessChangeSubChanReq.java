/*
 * Builds a sub-channel change request: the target sub-channel id and the password bytes, then the
 * sid set by the constructor and the context.
 */
package com.bratevik.outlet;

public class SessRequest$SessChangeSubChanReq extends SessRequest$SessBaseReq {
    public static final int rtype = 2;
    private byte[] mPasswd;
    private int mSubsid;

    public SessRequest$SessChangeSubChanReq(int sid, int subsid, byte[] passwd) {
        this.mSid = sid;
        this.mSubsid = subsid;
        this.mPasswd = passwd;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubsid);
        this.pushBytes(this.mPasswd);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
