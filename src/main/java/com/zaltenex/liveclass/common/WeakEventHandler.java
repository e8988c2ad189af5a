/*
 * A Handler that passes each message's what code to onMessage along with a weakly referenced
 * target; with no bound, live target the message is consumed without effect.
 */
package com.zaltenex.liveclass.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class WeakEventHandler<T>
        extends Handler {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so create
     * this on a thread that has one.
     */
    public WeakEventHandler() {
    }

    public WeakEventHandler clear() {
        bound = false;
        return this;
    }

    public WeakEventHandler setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakEventHandler", "set obj is empty!");
        }
        return this;
    }

    public void onMessage(T object, int code) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T obj = getTarget();
        if (obj != null) {
            // Only msg.what is forwarded; the message's other fields do not reach onMessage.
            onMessage(obj, msg.what);
        }
    }
}
