/*
 * Records each activity lifecycle event except save-state as one timestamped line. record appends
 * the line and trims the oldest under a lock on mEntries. getHistory copies the lines out under
 * the same lock, so a report built on another thread reads a whole snapshot and never a list being
 * changed.
 */
package com.yy.sdk.crashreport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The last activity lifecycle events of the app, sent with each report. It records once it is
 * registered with Application.registerActivityLifecycleCallbacks(ActivityHistory.INSTANCE).
 */
public enum ActivityHistory implements Application.ActivityLifecycleCallbacks {

	INSTANCE;

	/**
	 * Cap on kept lines: the 21st event pushes out the oldest one.
	 */
	private static final int MAX_ENTRIES = 20;

	private final LinkedList<String> mEntries = new LinkedList<String>();

	private void record(Activity activity, String event) {
		// The time is local device time, formatted before taking the lock so the lock covers only
		// the list update.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		synchronized (mEntries) {
			mEntries.add(time + " " + activity.getClass().getName() + " " + event);
			// Only one line is added per call, so this loop removes at most one entry; with 20
			// kept, the add makes 21 and the first is dropped.
			while (mEntries.size() > MAX_ENTRIES) {
				mEntries.removeFirst();
			}
		}
	}

	/**
	 * The recorded events, oldest first, one a line.
	 */
	public String getHistory() {
		StringBuilder history = new StringBuilder();
		synchronized (mEntries) {
			for (String entry : mEntries) {
				history.append(entry).append('\n');
			}
		}
		return history.toString();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		record(activity, "onCreate");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		record(activity, "onStart");
	}

	@Override
	public void onActivityResumed(Activity activity) {
		record(activity, "onResume");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		record(activity, "onPause");
	}

	@Override
	public void onActivityStopped(Activity activity) {
		record(activity, "onStop");
	}

	/**
	 * Save-state events are deliberately not recorded.
	 */
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		record(activity, "onDestroy");
	}
}
