package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 407 carrying one block of PCM audio with its timestamp, path number and denoise flag.
 */
public class MediaInvoke$MIEPushPcmAudioData extends HPMarshaller {
    public final int evtType = 407;

    private int timeStamp = 0;
    private byte[] data = null;
    private int mPathNum = 1;
    private int mDenoiseEnable = 0;

    public MediaInvoke$MIEPushPcmAudioData(int timeStamp, int pathNum,
            byte[] data, int mDenoiseEnable) {
        this.timeStamp = timeStamp;
        this.data = data;
        mPathNum = pathNum;
        this.mDenoiseEnable = mDenoiseEnable;
    }

    /**
     * The push order fixes the byte layout: type, timestamp, path, denoise, then the audio bytes
     * last.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(timeStamp);
        pushInt(mPathNum);
        pushInt(mDenoiseEnable);
        pushBytes32(data);
        return super.marshall();
    }
}
