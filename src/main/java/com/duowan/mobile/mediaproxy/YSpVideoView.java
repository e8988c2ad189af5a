package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;

/**
 * A view that shows one video stream of the channel. YVideoViewLayout picks the kind (GL,
 * surface, texture, hardware-decoded) the device supports; MediaVideoImp attaches each kind to the
 * channel session in its own way, by getViewType.
 */
public interface YSpVideoView {
    enum ViewType {
        GLView,
        SFView,
        SFHardView,
        TXView,
        TXHardView
    }

    /**
     * Normal keeps the picture as it comes, Auto turns it to match the view's orientation, and
     * Force turns it by the given angle.
     */
    enum OrientationType {
        Normal,
        Auto,
        Force
    }

    void init();

    void release();

    void linkToStream(long userGroupId, long streamId);

    void unLinkFromStream(long userGroupId, long streamId);

    boolean setScaleMode(Constant.ScaleMode scaleMode);

    Constant.ScaleMode getScaleMode();

    void setOrientation(OrientationType type, int rotateAngle, boolean adjust);

    Bitmap getVideoScreenshot();

    void setPlayListner(PlayNotify.PlayListner listener);

    ViewType getViewType();

    void onPause();

    void onResume();
}
