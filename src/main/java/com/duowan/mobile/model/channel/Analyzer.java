/*
 * Tracks how long something stays active versus paused by adding up wall-clock millisecond
 * intervals. start opens an active interval, pause closes it and opens a paused one, and stop
 * closes whichever is open. The getters report whole seconds.
 */
package com.duowan.mobile.model.channel;

import java.util.concurrent.atomic.AtomicBoolean;

public class Analyzer {
	long mActiveElapse;
	AtomicBoolean mPaused = new AtomicBoolean(false);
	long mPauseElapse;

	long mStartActive;
	long mStartPause;
	
	public int activeTime() {
		// Truncates to whole seconds, e.g. 2500 ms accumulated gives 2.
		return (int) (mActiveElapse / 1000);
	}

	public int chairmanModeTime() {
		return 0;
	}

	public int freeModeTime() {
		return 0;
	}

	public int micQTime() {
		return 0;
	}

	public Analyzer pause() {
		mPaused.set(true);
		final long now = System.currentTimeMillis();
		mActiveElapse += now - mStartActive;
		mStartPause = now;
		return this;
	}

	public int pausedTime() {
		return (int) (mPauseElapse / 1000);
	}

	public Analyzer reset() {
		mStartPause = 0;
		mStartActive = 0;
		mActiveElapse = 0;
		mPauseElapse = 0;
		return this;
	}

	public Analyzer start() {
		mPaused.set(false);
		final long now = System.currentTimeMillis();
		// Zero means no pause has been recorded since construction or reset, so the first start
		// adds no paused time.
		if (mStartPause != 0) {
			mPauseElapse += now - mStartPause;
		}
		mStartActive = now;
		return this;
	}

	public Analyzer stop() {
		final long now = System.currentTimeMillis();
		if (mPaused.get()) {
			mPauseElapse += now - mStartPause;
		} else {
			mActiveElapse += now - mStartActive;
		}
		return this;
	}
	
}
