/*
 * Routes suite events to the presenter: switching to MEDIA_BOARD replays the current frame, and
 * class end clears the frame id and the cached media progress.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakSuiteListener;

class WhiteboardPresenter$MySuiteListener extends WeakSuiteListener {
  public void handleTeachingAppUse(WhiteboardPresenter object, int appId) {
    if(appId == AppId.MEDIA_BOARD)
     object.refreshFrame();
  }

  @Override
  public void onClassEnd(Object target, int what) {
    resetState((WhiteboardPresenter) target, what);
  }

  public void resetState(WhiteboardPresenter object, int what) {
    // Set to empty rather than null, so refreshFrame's isEmpty check skips replay until a new
    // frame arrives.
    object.currentFrameId = "";
    object.mediaPosition = 0L;
    object.mediaDuration = 0L;
  }

  @Override
  public void onTeachingAppUse(Object target, int appId) {
    handleTeachingAppUse((WhiteboardPresenter) target, appId);
  }
}
