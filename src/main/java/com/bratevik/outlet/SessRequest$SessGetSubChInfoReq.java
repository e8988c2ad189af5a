package com.bratevik.outlet;

/**
 * Asks for info on the listed subchannels, or on all of them when mIsAll is set.
 */
public class SessRequest$SessGetSubChInfoReq extends SessRequest$SessBaseReq {
    public static final int rtype = 17;
    public boolean mIsAll;
    public short[] mKeys;
    public int[] mSubsids;

    public SessRequest$SessGetSubChInfoReq(int sid, int[] subsids, boolean isAll) {
        this.mSid = sid;
        this.mSubsids = subsids;
        this.mIsAll = isAll;
        // Without a keys argument mKeys stays null, and the keys array is still pushed.
        this.mKeys = null;
    }

    public SessRequest$SessGetSubChInfoReq(int sid, int[] subsids, boolean isAll, short[] keys) {
        this.mSid = sid;
        this.mSubsids = subsids;
        this.mIsAll = isAll;
        this.mKeys = keys;
    }

    /**
     * The subsid array goes first, then the all flag, then the short key array. The keys are
     * shorts, not ints.
     */
    public byte[] marshall() {
        this.pushIntArray(this.mSubsids);
        this.pushBool(this.mIsAll);
        this.pushShortArray(this.mKeys);
        return super.marshall();
    }

    public int reqType() {
        return 17;
    }
}
