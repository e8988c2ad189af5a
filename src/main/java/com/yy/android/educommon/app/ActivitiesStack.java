/*
 * Process-wide holder for one weakly referenced activity, so callers can reach the latest one set
 * without keeping it alive.
 */
package com.yy.android.educommon.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivitiesStack {
	private WeakReference< Activity> activityRef;
	
	ActivitiesStack() {
	}

	public static ActivitiesStack getInstance() {
		return SingletonHolder.instance;
	}
	
	public void setActivity(Activity activity) {
		if (activityRef != null) {
			activityRef.clear();
		}
		activityRef = new WeakReference< Activity >(activity);
	}
	
	public Activity getActivity() {
		return activityRef != null ? activityRef.get(): null;
	}
	
    /**
     * The instance is built on the first getInstance call, and class loading makes that
     * initialization thread-safe.
     */
    final static class SingletonHolder {
        final static ActivitiesStack instance = new ActivitiesStack();
    }
}
