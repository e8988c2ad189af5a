package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakCourseListener;

class WhiteboardPresenter$MyCourseListener extends WeakCourseListener {
  /**
   * Only a resume (pause false) while COURSE_BOARD is active replays the current frame. A pause
   * changes nothing here.
   */
  public void onCourseStateChanged(WhiteboardPresenter object, boolean pause) {
    if (!pause && object.suiteService.getAppId() == AppId.COURSE_BOARD) {
      object.refreshFrame();
    }
  }

  @Override
  public void onMuteChanged(Object target, boolean pause) {
    onCourseStateChanged((WhiteboardPresenter) target, pause);
  }
}
