package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.course.CourseListener;

import java.lang.ref.WeakReference;

/**
 * Forwards CourseListener callbacks to a weakly held target, which the listener never keeps alive;
 * subclasses override the hooks that take the target first
 */
public class WeakCourseListener<T>
        implements CourseListener {
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakCourseListener() {
    }

    /**
     * Only stops delivery; the weak reference is kept and replaced on the next setTarget
     */
    public WeakCourseListener clear() {
        bound = false;
        return this;
    }

    public WeakCourseListener setTarget(T target) {
        // Null is logged and ignored, leaving any previous target bound
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakCourseListener", "set obj is empty!");
        }
        return this;
    }

    /**
     * No-op hooks; each gets the matching callback's argument as passed
     */
    public void onStatusChanged(T object, int oldStatus) {
    }

    public void onTitleChanged(T object, String oldTitle) {
    }

    public void onCountChanged(T object, int oldCount) {
    }

    public void onNameChanged(T object, String oldName) {
    }

    public void onModeChanged(T object, boolean oldMode) {
    }

    public void onMuteChanged(T object, boolean oldMute) {
    }

    public void onLevelChanged(T object, int oldLevel) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onUidChanged(int uid) {
        // The target is read once per event, so a cleared or collected target silently drops it
        T obj = getTarget();
        if (obj != null) {
            onStatusChanged(obj, uid);
        }
    }

    @Override
    public void onOnlineCountChanged(int count) {
        T obj = getTarget();
        if (obj != null) {
            onCountChanged(obj, count);
        }
    }

    @Override
    public void onClassTitleChanged(String title) {
        T obj = getTarget();
        if (obj != null) {
            onTitleChanged(obj, title);
        }
    }

    @Override
    public void onLecturerNameChanged(String name) {
        T obj = getTarget();
        if (obj != null) {
            onNameChanged(obj, name);
        }
    }

    @Override
    public void onDiscussOpenChanged(boolean open) {
        T obj = getTarget();
        if (obj != null) {
            onModeChanged(obj, open);
        }
    }

    @Override
    public void onVideoEnabledChanged(boolean mute) {
        T obj = getTarget();
        if (obj != null) {
            onMuteChanged(obj, mute);
        }
    }

    @Override
    public void onTeacherUidChanged(int teacherUid) {
        T obj = getTarget();
        if (obj != null) {
            onLevelChanged(obj, teacherUid);
        }
    }
}
