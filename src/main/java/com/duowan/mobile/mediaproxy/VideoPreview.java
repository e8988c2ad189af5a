package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.VideoSizeUtils;

/**
 * The camera preview of a live publisher (a View). CameraClient creates it and gives it to the
 * listener by onPreviewCreated; the app puts it on screen.
 */
public interface VideoPreview {
    Bitmap getPreviewScreenshot();

    void adjustScale();

    Constant.ScaleMode getScaleMode();

    void setScaleMode(Constant.ScaleMode mode);

    VideoSizeUtils.Size getVideoEncodeSize();

    void setVideoEncodeSize(VideoSizeUtils.Size videoEncodeSize);

    void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean adjust);

    void setPicSize(int width, int height, int videoWidth, int videoHeight);

    void setSurfaceSize(int width, int height);
}
