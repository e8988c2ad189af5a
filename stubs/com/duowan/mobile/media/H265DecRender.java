// Stand-in for the media SDK's H265DecRender (com.duowan.mobile.media), a MediaCodec H.265
// hardware decoder. IsAvailable answers false: there is no hardware decoder here.
package com.duowan.mobile.media;

import android.view.Surface;

public class H265DecRender extends HardDecRender {
    public static boolean IsAvailable() {
        return false;
    }

    public H265DecRender(Surface surface, int width, int height) {
        super(surface, width, height);
    }
}
