/*
 * Relays microphone callbacks, such as mic state, enablement, hand-up responses and the mic, queue
 * and speaker uid lists, to a target held only weakly. Each interface method reads the target with
 * getTarget and calls the matching target-first overload only when the target is bound and alive;
 * those overloads are empty hooks for a subclass.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.mic.MicListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakMicListener<T>
        implements MicListener {

    /**
     * getTarget returns null whenever this is false, regardless of the weak reference.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakMicListener() {
    }

    public WeakMicListener clear() {
        bound = false;
        return this;
    }

    public WeakMicListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // With a null target only this warning is logged; the earlier binding, if any, stays.
            Log.w("LC:WeakMicListener", "set obj is empty!");
        }
        return this;
    }

    public void onMicStateChanged(T object, int micState) {

    }

    public void onMicEnabledChanged(T object, boolean enabled) {

    }

    public void onCancelHandupResp(T object, int resp) {

    }

    public void onHandupResp(T object, int resp) {

    }

    /**
     * The uid list is the same object the interface supplied; it is not copied.
     */
    public void onMicUidsUpdated(T object, List<Integer> uids) {

    }

    public void onQueueUidsUpdated(T object, List<Integer> uids) {

    }

    public void onSpeakUidsUpdated(T object, List<Integer> uids) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onMicStateChanged(int micState) {
        // The local keeps the target strongly reachable until the forwarded call returns.
        T obj = getTarget();
        if (obj != null) {
            onMicStateChanged(obj, micState);
        }
    }

    @Override
    public void onMicUidsUpdated(List<Integer> uids) {
        T obj = getTarget();
        if (obj != null) {
            onMicUidsUpdated(obj, uids);
        }
    }

    @Override
    public void onQueueUidsUpdated(List<Integer> uids) {
        T obj = getTarget();
        if (obj != null) {
            onQueueUidsUpdated(obj, uids);
        }
    }

    @Override
    public void onHandupResp(int resp) {
        T obj = getTarget();
        if (obj != null) {
            onHandupResp(obj, resp);
        }
    }

    @Override
    public void onMicEnabledChanged(boolean enabled) {
        T obj = getTarget();
        if (obj != null) {
            onMicEnabledChanged(obj, enabled);
        }
    }

    @Override
    public void onSpeakUidsUpdated(List<Integer> uids) {
        T obj = getTarget();
        if (obj != null) {
            onSpeakUidsUpdated(obj, uids);
        }
    }

    @Override
    public void onCancelHandupResp(int resp) {
        T obj = getTarget();
        if (obj != null) {
            // Nothing is forwarded while unbound or after the target is collected.
            onCancelHandupResp(obj, resp);
        }
    }
}
