/*
 * Base for runnables that share an atomic stop flag and retry counter, which other threads can
 * set; reset clears both so an instance can run again.
 */
package com.duowan.mobile.model.channel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

abstract class RunnableTask implements Runnable {

	AtomicBoolean mStop = new AtomicBoolean(false);
	/**
	 * Starts at 0; this class only resets it.
	 */
	AtomicInteger mRetry = new AtomicInteger(0);

	public boolean isStop() {
		return mStop.get();
	}

	public RunnableTask reset() {
		mStop.set(false);
		mRetry.set(0);
		return this;
	}

	@Override
	abstract public void run();

	public void stop() {
		mStop.set(true);
	}

	public void stopIf(boolean condition) {
		if (condition) {
			stop();
		}
	}
}
