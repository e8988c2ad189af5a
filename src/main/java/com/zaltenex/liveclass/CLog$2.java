/*
 * Forwards the edusdk library's log calls to CLog, so they share one logger with this package's
 * own messages.
 */
package com.zaltenex.liveclass;

import com.zaltenex.edusdk.Log;

final class CLog$2 implements Log.ILogger {
  CLog$2() {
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
