// Stand-in for the media SDK's HardDecodeWay (com.duowan.mobile.media), the hardware decoder the
// native library runs for one stream and draws into a lightweight view's surface. None is ever
// made here (VideoDecoderCenter has none to hand out).
package com.duowan.mobile.media;

import android.graphics.Bitmap;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.YSpVideoView;

public class HardDecodeWay {
    public void SetPlayNotify(PlayNotify notify) {
    }

    public void OnSurfaceChanged(Surface surface, int width, int height, int rotateAngle,
                                 YSpVideoView.OrientationType orientationType, Constant.ScaleMode scaleMode) {
    }

    public void OnSurfaceRedraw() {
    }

    public void OnSurfaceDestroyed(Surface surface) {
    }

    public Bitmap GetScreenShot() {
        return null;
    }
}
