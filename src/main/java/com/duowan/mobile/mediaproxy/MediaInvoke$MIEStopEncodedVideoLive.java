package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 402: stops encoded video live for one appid.
 */
public class MediaInvoke$MIEStopEncodedVideoLive extends HPMarshaller {
    public final int evtType = 402;

    private int appid = 0;

    public MediaInvoke$MIEStopEncodedVideoLive(int appid) {
        this.appid = appid;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appid);
        return super.marshall();
    }
}
