package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

public class MediaInvoke$MIEVideoLiveStop extends HPMarshaller {
    public final int evtType = 205;
    private int appId = 0;
    public MediaInvoke$MIEVideoLiveStop(int appId) {
        this.appId = appId;
    }

    /**
     * Writes the event type and then the app id. The receiver reads the fields in this order.
     */
    public byte[] marshall() {
        this.pushInt(evtType);
        this.pushInt(appId);
        return super.marshall();
    }
}
