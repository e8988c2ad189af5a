/*
 * Builds a request to switch text off or on for one id in a sub-channel. It pushes the sub-channel
 * id, the disable flag, mBeOperated and the reason bytes, then sid and context.
 * SessDisableVoiceReq uses the same layout; only the type differs, 124 versus 116.
 */
package com.bratevik.outlet;

public class SessRequest$SessDisableUserTextReq extends SessRequest$SessBaseReq {
    public static final int rtype = 124;
    private boolean mDisable;
    private int mBeOperated;
    private int mSubSid;
    private byte[] mReason = null;

    public SessRequest$SessDisableUserTextReq(int sid, int subsid, boolean disable, int operated, byte[] reason) {
        this.mSid = sid;
        this.mSubSid = subsid;
        this.mDisable = disable;
        this.mBeOperated = operated;
        this.mReason = reason;
    }

    public byte[] marshall() {
        this.pushInt(this.mSubSid);
        this.pushBool(this.mDisable);
        this.pushInt(this.mBeOperated);
        this.pushBytes(this.mReason);
        return super.marshall();
    }

    public int reqType() {
        return rtype;
    }
}
