package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 404: starts encoded audio live with a channel count and sample rate.
 */
public class MediaInvoke$MIEStartEncodedAudioLive extends HPMarshaller {
    public final int evtType = 404;

    private int channels = 0;
    private int sampleRate = 0;

    public MediaInvoke$MIEStartEncodedAudioLive(int channels, int sampleRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    /**
     * Channels are pushed before sample rate; keep the order.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(channels);
        pushInt(sampleRate);
        return super.marshall();
    }
}
