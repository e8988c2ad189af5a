package com.norletix.video;

import com.duowan.mobile.mediaproxy.CameraStatusListener;

/**
 * The listener of a live publisher's camera, set through IMediaVideo.setVideoLiveCallback. The
 * channel session hands it to its CameraClient.
 */
public interface IVideoLiveCallback extends CameraStatusListener {
}
