/*
 * Counts runs of slow frames: start() stamps the time, then statistics() measures elapsed time and
 * either grows or clears a run counter.
 */
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import android.os.SystemClock;

class GLVideoRender$RenderSlowStatistics
{
  final GLVideoRender mRender;
  private int mCount = 0;
  private int mCurrent = 0;
  private long mInterval = 0L;
  private long mMin = 50L;
  private long mStart = 0L;

  public GLVideoRender$RenderSlowStatistics(GLVideoRender render, int fps, long minInterval)
  {
    this.mRender = render;
    // Integer math: fps 15 gives a 66 ms budget and a run limit of 30; fps 0 throws
    // ArithmeticException.
    this.mInterval = (1000 / fps);
    this.mCount = (2 * fps);
    this.mMin = minInterval;
  }

  public void start()
  {
    this.mStart = SystemClock.elapsedRealtime();
  }

  public void statistics()
  {
    long elapsed = SystemClock.elapsedRealtime() - this.mStart;
    // A frame is slow only past both the budget and mMin.
    if ((elapsed > this.mInterval) && (elapsed >= this.mMin))
    {
      this.mCurrent = (1 + this.mCurrent);
      if (this.mCurrent > this.mCount)
        this.mCurrent = 0;
    }
    else
    {
      this.mCurrent = 0;
    }
  }
}
