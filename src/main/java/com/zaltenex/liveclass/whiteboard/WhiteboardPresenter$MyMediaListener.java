/*
 * Adapts media stream callbacks to the presenter. Each override casts its untyped target to
 * WhiteboardPresenter and forwards it: stream arrival becomes a progress update and stream stop
 * becomes a pause.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.common.WeakMediaListener;

class WhiteboardPresenter$MyMediaListener extends WeakMediaListener {
  public void handleVideoPause(WhiteboardPresenter object, long position, long duration) {
    object.onVideoPause(position, duration);
  }

  public void handleMediaProgress(WhiteboardPresenter object, long position, long duration, long bufferPos, int type, int state) {
    // The arguments are reordered so type and state come first, and bufferPos is dropped.
    object.onMediaProgress(type, state, position, duration);
  }

  @Override
  public void onStreamArrive(Object target, long position, long duration, long bufferPos, int type, int state) {
    handleMediaProgress((WhiteboardPresenter) target, position, duration, bufferPos, type, state);
  }

  @Override
  public void onStreamStop(Object target, long position, long duration) {
    handleVideoPause((WhiteboardPresenter) target, position, duration);
  }
}
