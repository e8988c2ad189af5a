package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 201: a watermark image with its size, offset and origin type, which defaults to 3.
 */
public class MediaInvoke$MIESetWaterMark extends HPMarshaller {
    public final int evtType = 201;
    private byte[] data = null;
    private int width = 0;
    private int height = 0;
    private int nOffsetX = 0;
    private int nOffsetY = 0;
    private int OrigType = 3;

    public MediaInvoke$MIESetWaterMark(byte[] data, int width, int height, int nOffsetX, int nOffsetY, int OrigType) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.nOffsetX = nOffsetX;
        this.nOffsetY = nOffsetY;
        this.OrigType = OrigType;
    }

    /**
     * The image bytes come first, straight after the type, and are followed by width, height, the
     * two offsets and the origin type.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBytes32(data);
        pushInt(width);
        pushInt(height);
        pushInt(nOffsetX);
        pushInt(nOffsetY);
        pushInt(OrigType);

        return super.marshall();
    }
}
