/*
 * Listens to the YY service and drives the start of a session. A successful login schedules the
 * channel join, and a successful join schedules the service logins, each 500 ms later through the
 * LiveClass event handler. Incoming service data is dispatched to the matching service object by
 * its service id.
 */
package com.zaltenex.liveclass;

import com.zaltenex.service.yysdk.YYListenerImpl;

class LiveClass$1 extends YYListenerImpl {
  final LiveClass liveClass;

  LiveClass$1(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  /**
   * Only logs; the reason text and the reconnect flag are not acted on.
   */
  @Override public void onKickOff(int reason, String text, boolean reconnect) {
    CLog.warn("LC:LiveClass", "on kick " + reason);
  }

  /**
   * Ids other than the suite, growth and whiteboard ids are only logged. Data for a service that
   * has already been set to null is dropped.
   */
  @Override public void onSvcData(int svid, byte[] data) {
    CLog.debug("LC:LiveClass", "onData svcType:" + svid);
    if (svid == AppId.suite) {
      if (liveClass.suiteService != null) {
        liveClass.suiteService.onProtocolArrived(data);
      }
    } else if (svid == AppId.growth || svid == AppId.growthExtra) {
      if (liveClass.growthService != null) {
        liveClass.growthService.onProtocolArrived(svid, data);
      }
    } else if (svid == AppId.whiteboard) {
      if (liveClass.whiteboardService != null) {
        liveClass.whiteboardService.onProtocolArrived(data);
      }
    }
  }

  @Override public void onLoginResult(boolean result, int resCode, int reason, String reasonStr) {
    if (result) {
      liveClass.eventHandler.sendEmptyMessageDelayed(LiveClass$MyEventHandler.kMsgJoinChannel, 500);
    } else {
      CLog.warn("LC:LiveClass", "login fail " + resCode + ", " + reason + ", " + reasonStr);
    }
  }

  /**
   * On success, subscribes to all app ids, records the YY uid (as the course service's uid, which
   * every "is it me" test reads) and lesson id and the enter time, then
   * schedules the service login 500 ms later.
   */
  @Override public void onChannelJoinResult(boolean result, int cid, String tokenId) {
    CLog.debug("LC:LiveClass", "onJoinChannel result:" + cid);
    if (result) {
      liveClass.yyService.subscribeServices(AppId.all());
      liveClass.courseService.setUid(liveClass.yyService.getUid());
      liveClass.courseService.setEnterTime(System.currentTimeMillis());
      StateReporter.setLessonId(liveClass.yyService.getUid());
      liveClass.eventHandler.sendEmptyMessageDelayed(LiveClass$MyEventHandler.kMsgLoginService, 500);
    } else {
      CLog.warn("LC:LiveClass", "join channel fail " + cid);
    }
  }
}
