/*
 * Default CLog logger, which writes each level straight to Android logcat through android.util.Log
 * with the given tag.
 */
package com.zaltenex.liveclass;

import android.util.Log;

class CLog$DefaultLogger implements CLog.ILogger {

  @Override
  public void debug(String tag, String msg) {
    Log.d(tag, msg);
  }

  @Override
  public void info(String tag, String msg) {
    Log.i(tag, msg);
  }

  @Override
  public void warn(String tag, String msg) {
    Log.w(tag, msg);
  }

  @Override
  public void error(String tag, String msg) {
    Log.e(tag, msg);
  }
}
