package com.bratevik.outlet;

/**
 * The constructor takes uid before sid; mind the argument order.
 */
public class SessRequest$SessUserChatCtrlReq extends SessRequest$SessBaseReq {
    public static final int rtype = 112;
    public int mSubSid;
    public int mUid;

    public SessRequest$SessUserChatCtrlReq(int uid, int sid, int subSid) {
        this.mUid = uid;
        this.mSid = sid;
        this.mSubSid = subSid;
    }

    /**
     * The body holds uid then subchannel; sid follows from the base class.
     */
    public byte[] marshall() {
        this.pushInt(this.mUid);
        this.pushInt(this.mSubSid);
        return super.marshall();
    }

    public int reqType() {
        return 112;
    }
}
