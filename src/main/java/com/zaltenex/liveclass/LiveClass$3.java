/*
 * Sends suite protocol bytes through the YY service on the suite app id, using the course's sid
 * and ssid as read at each send.
 */
package com.zaltenex.liveclass;

import com.zaltenex.edusdk.SuiteService;

class LiveClass$3 implements SuiteService.ProtocolSender {
  final LiveClass liveClass;

  LiveClass$3(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  @Override public void sendData(final byte[] data) {
    liveClass.yyService.sendData(AppId.suite, liveClass.courseService.getSid(),
        liveClass.courseService.getSsid(), data);
  }
}
