package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 405 has no fields, so its payload is only the type.
 */
public class MediaInvoke$MIEStopEncodedAudioLive extends HPMarshaller {
    public final int evtType = 405;

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        return super.marshall();
    }
}
