// Stand-in for the media SDK's RenderFrameBuffer (com.duowan.mobile.mediaproxy), a frame buffer
// shared with the native media library (libyymedia) that a GL view renders from. LoadTest passes,
// as the library's stand-in (ShadowMediaSdk) loads; the buffer has no native context and never
// holds a frame.
package com.duowan.mobile.mediaproxy;

import java.nio.ByteBuffer;

public class RenderFrameBuffer {
    /**
     * A frame copied out as RGB 565 with no row padding.
     */
    public static class RGB565ImageWithNoPadding {
        public int mWidth;
        public int mHeight;
        public byte[] mData;
    }

    /**
     * 0 when the native part is loaded and works.
     */
    public static int LoadTest() {
        return 0;
    }

    public RenderFrameBuffer(boolean softRender) {
    }

    /**
     * The native context handle passed to the channel session; 0 means none.
     */
    public long getContext() {
        return 0;
    }

    public void linkToStream(long userGroupId, long streamId) {
    }

    public void unLinkFromStream(long userGroupId, long streamId) {
    }

    /**
     * True when a new frame was taken into the buffer.
     */
    public boolean render() {
        return false;
    }

    public ByteBuffer getFrame() {
        return null;
    }

    public int getFrameFormat() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getPixWidth() {
        return 0;
    }

    public int getWidthY() {
        return 0;
    }

    public int getHeightY() {
        return 0;
    }

    public boolean GetCurrentPictureDataRGB565(RGB565ImageWithNoPadding image) {
        return false;
    }

    public void release() {
    }
}
