/*
 * Adapts the whiteboard library's Log.ILogger to CLog, so whiteboard log lines reach whichever
 * CLog logger is set at each call.
 */
package com.zaltenex.liveclass;

import com.zaltenex.whiteboard.Log;

final class CLog$1 implements Log.ILogger {
  CLog$1() {
  }

  @Override public void debug(String tag, String msg) {
    CLog.debug(tag, msg);
  }

  @Override public void info(String tag, String msg) {
    CLog.info(tag, msg);
  }

  @Override public void warn(String tag, String msg) {
    CLog.warn(tag, msg);
  }

  @Override public void error(String tag, String msg) {
    CLog.error(tag, msg);
  }
}
