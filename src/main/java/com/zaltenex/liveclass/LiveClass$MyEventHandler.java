/*
 * Runs the delayed session-start steps on the LiveClass target set in init: message 101 joins the
 * channel and 102 logs in the services. Other ids are ignored.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakEventHandler;

class LiveClass$MyEventHandler extends WeakEventHandler<LiveClass> {

  static final int kMsgJoinChannel = 101;
  static final int kMsgLoginService = 102;

  @Override public void onMessage(LiveClass context, int msgId) {
    switch (msgId) {
      case kMsgJoinChannel:
        context.joinChannel();
        break;

      case kMsgLoginService:
        context.loginServices();
        break;
    }
  }
}
