package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 106: stops the video recording for one appId.
 */
public class MediaInvoke$MIEStopVideoRecord extends HPMarshaller {
    public final int evtType = 106;
    private int appId = 0;

    public MediaInvoke$MIEStopVideoRecord(int appId) {
        this.appId = appId;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appId);

        return super.marshall();
    }
}
