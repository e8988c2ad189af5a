/*
 * Builds a request to switch voice off or on for one id in a sub-channel. It pushes the
 * sub-channel id, the disable flag, mBeOperated and the reason bytes, then sid and context.
 * SessDisableUserTextReq uses the same layout; only the type differs, 116 versus 124.
 */
package com.bratevik.outlet;

public class SessRequest$SessDisableVoiceReq extends SessRequest$SessBaseReq {
    public static final int rtype = 116;
    private boolean mDisable;
    private int mBeOperated;
    private int mSubSid;
    private byte[] mReason = null;

    public SessRequest$SessDisableVoiceReq(int mSid, int subSid, boolean disable, int beOperated, byte[] reason) {
        this.mSid = mSid;
        this.mSubSid = subSid;
        this.mDisable = disable;
        this.mBeOperated = beOperated;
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
