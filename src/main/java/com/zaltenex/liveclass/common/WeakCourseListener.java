/*
 * Relays course service callbacks to a weakly referenced target, so the listener does not by
 * itself keep that target reachable. Every interface method reads the target through getTarget and
 * forwards to its target-first overload only when the target exists; the overloads do nothing
 * unless a subclass overrides them. setTarget must be called with a non-null target before any
 * event is forwarded.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.course.CourseListener;

import java.lang.ref.WeakReference;

public class WeakCourseListener<T>
        implements CourseListener {
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakCourseListener() {
    }

    public WeakCourseListener clear() {
        // Only the flag is reset; the weak reference survives, and a later setTarget replaces it.
        bound = false;
        return this;
    }

    public WeakCourseListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // Passing null changes nothing beyond this warning, so an earlier target remains
            // bound.
            Log.w("LC:WeakCourseListener", "set obj is empty!");
        }
        return this;
    }

    public void onUidChanged(T object, int uid) {
    }

    public void onClassTitleChanged(T object, String classTitle) {
    }

    public void onOnlineCountChanged(T object, int onlineCount) {
    }

    public void onLecturerNameChanged(T object, String lecturerName) {
    }

    public void onDiscussOpenChanged(T object, boolean open) {
    }

    public void onVideoEnabledChanged(T object, boolean enabled) {
    }

    public void onTeacherUidChanged(T object, int teacherUid) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onUidChanged(int uid) {
        // Reading the target once into a local holds a strong reference for the rest of the call,
        // so it cannot be collected between the null check and the forward.
        T obj = getTarget();
        if (obj != null) {
            onUidChanged(obj, uid);
        }
    }

    @Override
    public void onOnlineCountChanged(int onlineCount) {
        T obj = getTarget();
        if (obj != null) {
            onOnlineCountChanged(obj, onlineCount);
        }
    }

    @Override
    public void onClassTitleChanged(String classTitle) {
        T obj = getTarget();
        if (obj != null) {
            onClassTitleChanged(obj, classTitle);
        }
    }

    @Override
    public void onLecturerNameChanged(String lecturerName) {
        T obj = getTarget();
        if (obj != null) {
            onLecturerNameChanged(obj, lecturerName);
        }
    }

    @Override
    public void onDiscussOpenChanged(boolean open) {
        T obj = getTarget();
        if (obj != null) {
            onDiscussOpenChanged(obj, open);
        }
    }

    @Override
    public void onVideoEnabledChanged(boolean enabled) {
        T obj = getTarget();
        if (obj != null) {
            onVideoEnabledChanged(obj, enabled);
        }
    }

    @Override
    public void onTeacherUidChanged(int teacherUid) {
        // Events arriving while no target is bound are dropped, not queued.
        T obj = getTarget();
        if (obj != null) {
            onTeacherUidChanged(obj, teacherUid);
        }
    }
}
