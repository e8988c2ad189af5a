/*
 * Reacts to suite events by keeping the teacher uid and the live flag in the growth and course
 * services, and by logging the whiteboard in or out.
 */
package com.zaltenex.liveclass;

import com.zaltenex.edusdk.SuiteListenerImpl;

class LiveClass$4 extends SuiteListenerImpl {
  final LiveClass liveClass;

  LiveClass$4(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  /**
   * A teacher uid above zero at login means a class is already running, so the live flag is set
   * and the whiteboard logs in. A uid of zero or less leaves it logged out. A nonzero error is
   * only logged.
   */
  @Override public void onLoginResp(int error) {
    if (error == 0) {
      int teacherUid = liveClass.suiteService.getTeacherUid();
      CLog.info("LC:LiveClass", "suite login success, teacher uid: " + teacherUid);
      liveClass.growthService.setTeacherUid(teacherUid);
      liveClass.courseService.setTeacherUid(teacherUid);
      liveClass.courseService.setLiveStarted(teacherUid > 0);
      if (teacherUid > 0) {
        liveClass.loginWhiteboardService();
      }
    } else {
      CLog.warn("LC:LiveClass", "suite login fail, reason: " + error);
    }
  }

  @Override public void onClassBegin(int teacherUid) {
    CLog.info("LC:LiveClass", "suite class begin, teacher uid: " + teacherUid);
    liveClass.growthService.setTeacherUid(teacherUid);
    liveClass.courseService.setTeacherUid(teacherUid);
    liveClass.courseService.setLiveStarted(true);
    liveClass.loginWhiteboardService();
  }

  /**
   * userId is not used. The whiteboard info is reset before the logout.
   */
  @Override public void onClassEnd(int userId) {
    CLog.info("LC:LiveClass", "suite class end");
    liveClass.courseService.setLiveStarted(false);
    liveClass.whiteboardService.resetWhiteboardInfo();
    liveClass.whiteboardService.logout();
  }
}
