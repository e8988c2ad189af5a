package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 204: starts live video for one appId.
 */
public class MediaInvoke$MIEVideoLiveStart extends HPMarshaller {
    public final int evtType = 204;
    private int appId = 0;

    public MediaInvoke$MIEVideoLiveStart(int appId) {
        this.appId = appId;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appId);
        return super.marshall();
    }
}
