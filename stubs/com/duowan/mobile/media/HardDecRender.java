// Stand-in for the media SDK's HardDecRender (com.duowan.mobile.media), the base of its MediaCodec
// video decoders that render straight to a Surface (used by YTXVideoView). No codec is made, so
// no frame is drawn.
package com.duowan.mobile.media;

import android.view.Surface;

public class HardDecRender {
    public HardDecRender(Surface surface, int width, int height) {
    }

    /**
     * A positive result means a frame was drawn; here none is.
     */
    public long PushFrame(Surface surface, byte[] data, long timestamp, boolean isKeyFrame) {
        return -1;
    }

    public void reset(Surface surface, int width, int height) {
    }

    public void ConfigDone() {
    }

    public boolean IsNeedConfig() {
        return true;
    }

    public void release() {
    }
}
