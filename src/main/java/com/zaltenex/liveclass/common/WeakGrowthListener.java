/*
 * Passes growth callbacks, covering readiness, status, per-test progress, detail, summary and the
 * course, teacher, user and answer data, on to a target that is referenced only weakly. Each
 * interface method looks up the target with getTarget and calls the target-first overload of the
 * same name only if the target is bound and not collected; the overloads are empty hooks for a
 * subclass. setTarget and clear each return this listener for chaining.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.edusdk.Answer;
import com.zaltenex.edusdk.Course;
import com.zaltenex.edusdk.GrowthListener;
import com.zaltenex.edusdk.Teacher;
import com.zaltenex.edusdk.User;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WeakGrowthListener<T>
        implements GrowthListener {
    /**
     * Checked by getTarget before the weak reference is consulted; clear resets it without
     * discarding targetRef.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakGrowthListener() {
    }

    public WeakGrowthListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // A null target is ignored apart from this warning, leaving any previous binding
            // active.
            Log.w("LC:WeakGrowthListener", "set obj is empty!");
        }
        return this;
    }

    public WeakGrowthListener clear() {
        bound = false;
        return this;
    }

    /**
     * Each hook receives the live target first, then the event arguments exactly as the interface
     * delivered them.
     */
    public void onReady(T object) {
    }

    public void onStatusChanged(T object, int state) {
    }

    public void onTimeChanged(T object, long testId) {
    }

    public void onProgressChanged(T object, long testId, int status, int index) {
    }

    public void onDetailChanged(T object, long testId, int status, int index, String result) {
    }

    public void onSummaryChanged(T object, long testId, int status, int index, String result, String summary) {
    }

    public void onCourseChanged(T object, Course course) {
    }

    public void onTeacherChanged(T object, Teacher teacher) {
    }

    public void onUserChanged(T object, User user) {
    }

    public void onAnswersChanged(T object, List<Answer> answers, Map<Integer, Integer> progress) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onReady() {
        // Holding the target in a local keeps it strongly reachable until the forwarded call
        // returns.
        T obj = getTarget();
        if (obj != null) {
            onReady(obj);
        }
    }

    @Override
    public void onStatusChanged(int state) {
        T obj = getTarget();
        if (obj != null) {
            onStatusChanged(obj, state);
        }
    }

    @Override
    public void onTimeChanged(long testId) {
        T obj = getTarget();
        if (obj != null) {
            onTimeChanged(obj, testId);
        }
    }

    @Override
    public void onProgressChanged(long testId, int status, int index) {
        T obj = getTarget();
        if (obj != null) {
            onProgressChanged(obj, testId, status, index);
        }
    }

    @Override
    public void onDetailChanged(long testId, int status, int index, String result) {
        T obj = getTarget();
        if (obj != null) {
            onDetailChanged(obj, testId, status, index, result);
        }
    }

    @Override
    public void onSummaryChanged(long testId, int status, int index, String result, String summary) {
        T obj = getTarget();
        if (obj != null) {
            // All three numbers and both strings are passed through unchanged, including any
            // nulls.
            onSummaryChanged(obj, testId, status, index, result, summary);
        }
    }

    @Override
    public void onCourseChanged(Course course) {
        T obj = getTarget();
        if (obj != null) {
            onCourseChanged(obj, course);
        }
    }

    @Override
    public void onTeacherChanged(Teacher teacher) {
        T obj = getTarget();
        if (obj != null) {
            onTeacherChanged(obj, teacher);
        }
    }

    @Override
    public void onUserChanged(User user) {
        T obj = getTarget();
        if (obj != null) {
            onUserChanged(obj, user);
        }
    }

    @Override
    public void onAnswersChanged(List<Answer> answers, Map<Integer, Integer> progress) {
        T obj = getTarget();
        if (obj != null) {
            // The answer list and progress map are the same objects the caller supplied; no copy
            // is made.
            onAnswersChanged(obj, answers, progress);
        }
    }
}
