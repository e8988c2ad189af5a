package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 208: forwards a signal message id and its payload bytes.
 */
public class MediaInvoke$MIESignal2Media extends HPMarshaller {
    public final int evtType = 208;
    private int msgId = 0;
    private byte[] data = null;

    public MediaInvoke$MIESignal2Media(int msgId, byte[] data) {
        this.msgId = msgId;
        this.data = data;
    }

    /**
     * Layout is type, message id, then the payload.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(msgId);
        pushBytes32(data);
        return super.marshall();
    }
}
