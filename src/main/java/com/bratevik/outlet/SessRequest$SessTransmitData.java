package com.bratevik.outlet;

/**
 * Forwards payload, tagged with mInnerUri, to the server named mDstServerName.
 */
public class SessRequest$SessTransmitData extends SessRequest$SessBaseReq {
    public static final int rtype = 111;
    public boolean mBwrapperRouter;
    public int mInnerUri;
    public byte[] mPayload;
    public String mDstServerName;

    public SessRequest$SessTransmitData(int sid, String dstServerName, boolean bWrapperRouter, int innerUri, byte[] payload) {
        this.mSid = sid;
        this.mDstServerName = dstServerName;
        this.mBwrapperRouter = bWrapperRouter;
        this.mInnerUri = innerUri;
        this.mPayload = payload;
    }

    /**
     * The name uses the same pushString16 as the context. The payload uses pushBytes32, so it is
     * not interchangeable with pushBytes.
     */
    public byte[] marshall() {
        this.pushString16(this.mDstServerName);
        this.pushBool(this.mBwrapperRouter);
        this.pushInt(this.mInnerUri);
        this.pushBytes32(this.mPayload);
        return super.marshall();
    }

    public int reqType() {
        return 111;
    }
}
