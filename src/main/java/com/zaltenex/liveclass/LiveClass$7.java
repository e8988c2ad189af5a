/*
 * Sends whiteboard protocol bytes through the YY service on the whiteboard app id, with the
 * course's current sid and ssid.
 */
package com.zaltenex.liveclass;

import com.zaltenex.whiteboard.WhiteboardService;

class LiveClass$7 implements WhiteboardService.ProtocolSender {
  final LiveClass liveClass;

  LiveClass$7(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  @Override public void send(byte[] data) {
    liveClass.yyService.sendData(AppId.whiteboard, liveClass.courseService.getSid(),
        liveClass.courseService.getSsid(), data);
  }
}
