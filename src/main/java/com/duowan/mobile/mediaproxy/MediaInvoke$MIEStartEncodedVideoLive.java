package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 401: starts encoded video live with codec, room type, frame size, frame rate and
 * bitrate.
 */
public class MediaInvoke$MIEStartEncodedVideoLive extends HPMarshaller {
    public final int evtType = 401;

    private int appid = 0;
    private int encodeType = 0;
    private int roomType = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int frameRate = 0;
    private int bitrate = 0;

    public MediaInvoke$MIEStartEncodedVideoLive(int appid, int encodeType, int roomType,
            int videoWidth, int videoHeight, int frameRate, int bitrate) {
        this.appid = appid;
        this.encodeType = encodeType;
        this.roomType = roomType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    /**
     * Seven ints follow the type in constructor order: appid, encodeType, roomType, width, height,
     * frameRate, bitrate.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appid);
        pushInt(encodeType);
        pushInt(roomType);
        pushInt(videoWidth);
        pushInt(videoHeight);
        pushInt(frameRate);
        pushInt(bitrate);
        return super.marshall();
    }
}
