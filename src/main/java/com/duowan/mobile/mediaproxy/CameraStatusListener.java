/*
 * Callback contract for camera lifecycle events: failure to open the camera with a FailReason;
 * preview creation, start, start failure and stop; and video recording start and stop.
 */
package com.duowan.mobile.mediaproxy;

public interface CameraStatusListener {
    enum FailReason {
        UNKNOWN,
        NO_FRONT_CAMERA
    }

    public void onOpenCameraFailed(FailReason reason, String errorInfo);

    public void onPreviewCreated(VideoPreview preview);
    public void onPreviewStartFailed();
    public void onPreviewStartSuccess();
    public void onPreviewStopped();    

    public void onVideoRecordStarted();
    public void onVideoRecordStopped();
}
