package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakCourseListener;

class WhiteboardPresenter$MyCourseListener extends WeakCourseListener {
  /**
   * Only turning the video off while COURSE_BOARD is active replays the current frame. Turning it
   * on changes nothing here.
   */
  public void onVideoEnabledChanged(WhiteboardPresenter object, boolean videoEnabled) {
    if (!videoEnabled && object.suiteService.getAppId() == AppId.COURSE_BOARD) {
      object.refreshFrame();
    }
  }

  @Override
  public void onVideoEnabledChanged(Object target, boolean videoEnabled) {
    onVideoEnabledChanged((WhiteboardPresenter) target, videoEnabled);
  }
}
