/*
 * Forwards whiteboard events to the presenter after casting the target: board open, frame change,
 * audio play and audio stop. Opening asks the view to show loading only while MEDIA_BOARD is
 * active and no media duration has been reported.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.common.WeakWhiteboardListener;

class WhiteboardPresenter$MyWhiteboardListener extends WeakWhiteboardListener {
  public void handleWhiteboardOpen(WhiteboardPresenter object) {
    // mediaDuration stays 0 until onMediaProgress reports a MEDIA_BOARD stream, and class end
    // resets it to 0.
    if((object.suiteService.getAppId() == AppId.MEDIA_BOARD) && (object.mediaDuration <= 0L))
      object.view.showLoading();
  }

  public void handleGoFrame(WhiteboardPresenter object, String frameId) {
    CLog.debug("WhiteboardPresenter", new StringBuilder().append("onGoFrame ").append(frameId).toString());
   // The presenter records this id as currentFrameId, which the audio handlers and refreshFrame
   // read later.
   object.onFrameChanged(frameId);
  }

  public void handleAudioPlaying(WhiteboardPresenter object) {
    CLog.debug("WhiteboardPresenter", "onAudioStop");
    object.showAudioPlaying();
  }

  @Override
  public void onWhiteboardOpen(Object target) {
    handleWhiteboardOpen((WhiteboardPresenter) target);
  }

  @Override
  public void onGoFrame(Object target, String frameId) {
    handleGoFrame((WhiteboardPresenter) target, frameId);
  }

  /**
   * Type 1 frames are the only ones that react to audio stop.
   */
  public void handleAudioPaused(WhiteboardPresenter object) {
    CLog.debug("WhiteboardPresenter", "onAudioStop");
    object.showAudioPaused();
  }

  @Override
  public void onAudioPlay(Object target) {
    handleAudioPlaying((WhiteboardPresenter) target);
  }

  @Override
  public void onAudioStop(Object target) {
    handleAudioPaused((WhiteboardPresenter) target);
  }
}
