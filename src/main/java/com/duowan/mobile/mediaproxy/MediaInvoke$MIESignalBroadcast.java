package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 210: broadcasts an opaque byte payload.
 */
public class MediaInvoke$MIESignalBroadcast extends HPMarshaller {
    public final int evtType = 210;
    private byte[] data = null;

    public MediaInvoke$MIESignalBroadcast(byte[] data) {
        this.data = data;
    }

    /**
     * Layout is the type followed by the payload bytes.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBytes32(data);
        return super.marshall();
    }
}
