package com.duowan.mobile.media.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Device models whose cameras are opened at their maximum preview frame rate (CameraClient asks
 * before choosing the preview fps range). No model is listed, so every device uses the range
 * CameraClient picks by itself.
 */
public class MaxFrameRateWhiteList {
    private static final List<String> FRONT_CAMERA_MODELS = Arrays.asList(new String[0]);
    private static final List<String> BACK_CAMERA_MODELS = Arrays.asList(new String[0]);

    public static boolean isFrontCameraForceMaxFrameRateSupported() {
        return FRONT_CAMERA_MODELS.contains(Build.MODEL);
    }

    public static boolean isBackCameraForceMaxFrameRateSupported() {
        return BACK_CAMERA_MODELS.contains(Build.MODEL);
    }
}
