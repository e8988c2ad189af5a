package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 105: starts a video recording for one app, with a business id, mode and set of uids.
 */
public class MediaInvoke$MIEStartVideoRecord extends HPMarshaller {
    public final int evtType = 105;
    private int appId = 0;
    private byte[] businessId = null;
    private int mode = 0;
    private int[] recordUidSet = null;

    public MediaInvoke$MIEStartVideoRecord(int appId, byte[] businessId, int mode, int[] set) {
        this.appId = appId;
        this.businessId = businessId;
        this.mode = mode;
        this.recordUidSet = set;
    }

    /**
     * Layout is type, appId, business id bytes, mode, then the uid array last.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appId);
        pushBytes32(businessId);
        pushInt(mode);
        pushIntArray(recordUidSet);
        return super.marshall();
    }
}
