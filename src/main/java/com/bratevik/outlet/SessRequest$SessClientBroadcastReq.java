package com.bratevik.outlet;

/**
 * Broadcast to the whole channel or to the listed subchannels.
 */
public class SessRequest$SessClientBroadcastReq extends SessRequest$SessBaseReq {
    public static final int rtype = 31;
    public byte[] payLoad = null;
    /**
     * Package-private, so callers outside this package can set it only through the constructor.
     */
    boolean toEntireChannel;
    public int[] targetSubSids = null;

    public SessRequest$SessClientBroadcastReq(int sid, boolean toEntireChannel, int[] targetSubSids, byte[] payLoad) {
        this.mSid = sid;
        this.toEntireChannel = toEntireChannel;
        this.targetSubSids = targetSubSids;
        this.payLoad = payLoad;
    }

    /**
     * The payload uses pushBytes32, unlike the pushBytes used by most requests here, so the two
     * calls are not interchangeable.
     */
    public byte[] marshall() {
        this.pushBool(this.toEntireChannel);
        this.pushIntArray(this.targetSubSids);
        this.pushBytes32(this.payLoad);
        return super.marshall();
    }

    public int reqType() {
        return 31;
    }
}
