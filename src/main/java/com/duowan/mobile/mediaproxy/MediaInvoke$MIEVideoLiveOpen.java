package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 202: opens live video. Defaults are 640x480 at 15 fps, bitrate 800 and camera type 1.
 */
public class MediaInvoke$MIEVideoLiveOpen extends HPMarshaller {
    public final int evtType = 202;
    private int recordQuality = 1;
    private long viewCtx = 0;
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int frameRate = 15;
    private int bitrate = 800;
    private int encodePreset = 0;
    /**
     * No constructor sets this, so it is always sent as 1.
     */
    private int captureVideoOrientation = 1;
    private int cameraType = 1;
    private int encodeRotation = 0;

    /**
     * Sets only quality and view, so every other field keeps its default.
     */
    public MediaInvoke$MIEVideoLiveOpen(int recordQuality, long viewCtx) {
        this.recordQuality = recordQuality;
        this.viewCtx = viewCtx;
    }

    /**
     * Explicit settings always force recordQuality to 4, whatever the caller wants.
     */
    public MediaInvoke$MIEVideoLiveOpen(long viewCtx, int videoWidth, int videoHeight, int frameRate,
            int bitrate, int encodePreset, int cameraType, int encodeRotation) {
        this.recordQuality = 4;
        this.viewCtx = viewCtx;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.encodePreset = encodePreset;
        this.cameraType = cameraType;
        this.encodeRotation = encodeRotation;
    }

    /**
     * Ten fields follow the type, with the view context as 64 bits second.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(recordQuality);
        pushInt64(viewCtx);
        pushInt(videoWidth);
        pushInt(videoHeight);
        pushInt(frameRate);
        pushInt(bitrate);
        pushInt(encodePreset);
        pushInt(captureVideoOrientation);
        pushInt(cameraType);
        pushInt(encodeRotation);
        return super.marshall();
    }
}
