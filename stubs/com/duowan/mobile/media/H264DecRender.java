// Stand-in for the media SDK's H264DecRender (com.duowan.mobile.media), a MediaCodec H.264
// hardware decoder. IsAvailable answers false: there is no hardware decoder here, so views fall
// back to the GL or software renderer.
package com.duowan.mobile.media;

import android.view.Surface;

public class H264DecRender extends HardDecRender {
    public static boolean IsAvailable() {
        return false;
    }

    public H264DecRender(Surface surface, int width, int height) {
        super(surface, width, height);
    }
}
