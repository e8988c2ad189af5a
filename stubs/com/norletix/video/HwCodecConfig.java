// Stand-in for the media SDK's HwCodecConfig (com.norletix.video), which probes the device's
// MediaCodec H.264 encoders and decoders, decides whether the media library may use them, and
// reports the decision to the media module. No hardware codec is present here: everything answers
// false, and loadConfig reports that to the media module.
package com.norletix.video;

import android.content.Context;

public class HwCodecConfig {
    private static HwCodecConfig sInstance = null;
    private static MediaVideoImp sMediaVideo = null;

    public static synchronized HwCodecConfig getInstance() {
        if (sInstance == null) {
            sInstance = new HwCodecConfig();
        }
        return sInstance;
    }

    public static synchronized void setMediaVideo(MediaVideoImp mediaVideo) {
        sMediaVideo = mediaVideo;
    }

    public static boolean isHwEncoderSupported() {
        return false;
    }

    public static boolean isHwDecoderSupported() {
        return false;
    }

    public static boolean isHwDecodeEnabled() {
        return false;
    }

    public void loadConfig(Context context) {
        MediaVideoImp mediaVideo;
        synchronized (HwCodecConfig.class) {
            mediaVideo = sMediaVideo;
        }
        if (mediaVideo != null) {
            mediaVideo.notifyHardwareCodecConfigured(false, false, false, false);
        }
    }
}
