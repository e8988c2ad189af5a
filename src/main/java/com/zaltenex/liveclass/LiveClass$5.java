/*
 * Sends growth protocol bytes through the YY service on whichever service id the growth service
 * passes, with the course's current sid and ssid.
 */
package com.zaltenex.liveclass;

import com.zaltenex.edusdk.GrowthService;

class LiveClass$5 implements GrowthService.ProtocolSender {
  final LiveClass liveClass;

  LiveClass$5(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  @Override public void send(int svcId, byte[] data) {
    liveClass.yyService.sendData(svcId, liveClass.courseService.getSid(),
        liveClass.courseService.getSsid(), data);
  }
}
