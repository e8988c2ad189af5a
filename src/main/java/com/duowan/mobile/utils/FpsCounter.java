package com.duowan.mobile.utils;

import android.os.SystemClock;

/**
 * Counts frames over a window of time. comeOne is called for each frame and answers true when a
 * window has ended; getCurrentFps then gives the rate over that window.
 */
public class FpsCounter {
    private long mIntervalMs = 1000;
    private long mWindowStart = 0;
    private int mFrames = 0;
    private float mCurrentFps = 0;

    public synchronized void initCounting(long intervalMs) {
        mIntervalMs = intervalMs > 0 ? intervalMs : 1000;
        mWindowStart = SystemClock.elapsedRealtime();
        mFrames = 0;
        mCurrentFps = 0;
    }

    public synchronized boolean comeOne() {
        long now = SystemClock.elapsedRealtime();
        if (mWindowStart == 0) {
            mWindowStart = now;
        }
        mFrames++;
        long elapsed = now - mWindowStart;
        if (elapsed >= mIntervalMs) {
            mCurrentFps = mFrames * 1000f / elapsed;
            mFrames = 0;
            mWindowStart = now;
            return true;
        }
        return false;
    }

    public synchronized float getCurrentFps() {
        return mCurrentFps;
    }
}
