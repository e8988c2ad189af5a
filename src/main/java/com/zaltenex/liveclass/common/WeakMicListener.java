package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.mic.MicListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Forwards MicListener callbacks to a weakly held target; subclasses override the no-op hooks
 */
public class WeakMicListener<T>
        implements MicListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakMicListener() {
    }

    /**
     * Unbinds but keeps the weak reference; setTarget rebinds
     */
    public WeakMicListener clear() {
        bound = false;
        return this;
    }

    public WeakMicListener setTarget(T target) {
        // A null target is logged and otherwise ignored
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakMicListener", "set obj is empty!");
        }
        return this;
    }

    public void onStatusChanged(T object, int oldState) {

    }

    public void onMuteChanged(T object, boolean oldMute) {

    }

    public void onLevelChanged(T object, int oldLevel) {

    }

    public void onCountChanged(T object, int oldCount) {

    }

    /**
     * The list arrives exactly as passed to the callback, null included
     */
    public void onUsersChanged(T object, List<Integer> userList) {

    }

    public void onQueueChanged(T object, List<Integer> userList) {

    }

    public void onSpeakersChanged(T object, List<Integer> someList) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onMicStateChanged(int state) {
        // Skipped while unbound or once the target is collected
        T obj = getTarget();
        if (obj != null) {
            onStatusChanged(obj, state);
        }
    }

    @Override
    public void onMicUidsUpdated(List<Integer> userList) {
        T obj = getTarget();
        if (obj != null) {
            onUsersChanged(obj, userList);
        }
    }

    @Override
    public void onQueueUidsUpdated(List<Integer> userList) {
        T obj = getTarget();
        if (obj != null) {
            onQueueChanged(obj, userList);
        }
    }

    @Override
    public void onHandupResp(int userId) {
        // The callback's userId argument is handed to the count hook unchanged
        T obj = getTarget();
        if (obj != null) {
            onCountChanged(obj, userId);
        }
    }

    @Override
    public void onMicEnabledChanged(boolean mute) {
        T obj = getTarget();
        if (obj != null) {
            onMuteChanged(obj, mute);
        }
    }

    @Override
    public void onSpeakUidsUpdated(List<Integer> someList) {
        T obj = getTarget();
        if (obj != null) {
            onSpeakersChanged(obj, someList);
        }
    }

    @Override
    public void onCancelHandupResp(int level) {
        T obj = getTarget();
        if (obj != null) {
            onLevelChanged(obj, level);
        }
    }
}
