/*
 * Relays YYListener callbacks, covering login and channel join results, kick-off, service data and
 * onTuoRen, to a weakly held target. Each interface method reads the target with getTarget and
 * forwards to the target-first overload only when the target is bound and not collected; the
 * overloads are empty hooks for a subclass.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.yysdk.YYListener;

import java.lang.ref.WeakReference;

public class WeakYYListener<T>
        implements YYListener {

    /**
     * getTarget returns null while this is false; clear resets it and a non-null setTarget sets
     * it.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakYYListener() {

    }

    public WeakYYListener clear() {
        bound = false;
        return this;
    }

    public WeakYYListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // A null target leaves any earlier binding in place.
            Log.w("LC:WeakYYListener", "set obj is empty!");
        }
        return this;
    }

    public void onTuoRen(T object, long sid) {

    }

    public void onKickOff(T object, int code, String reason, boolean canUseReservedCtx) {

    }

    /**
     * The byte array arrives as the same object the interface received, not a copy.
     */
    public void onSvcData(T object, int svcType, byte[] data) {

    }

    public void onLoginResult(T object, boolean success, int resCode, int srdResCode, String message) {

    }

    public void onChannelJoinResult(T object, boolean success, int resCode, String message) {

    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTuoRen(long sid) {
        T obj = getTarget();
        if (obj != null) {
            onTuoRen(obj, sid);
        }
    }

    @Override
    public void onKickOff(int code, String reason, boolean canUseReservedCtx) {
        T obj = getTarget();
        if (obj != null) {
            onKickOff(obj, code, reason, canUseReservedCtx);
        }
    }

    @Override
    public void onSvcData(int svcType, byte[] data) {
        T obj = getTarget();
        if (obj != null) {
            onSvcData(obj, svcType, data);
        }
    }

    @Override
    public void onChannelJoinResult(boolean success, int resCode, String message) {
        T obj = getTarget();
        if (obj != null) {
            onChannelJoinResult(obj, success, resCode, message);
        }
    }

    @Override
    public void onLoginResult(boolean success, int resCode, int srdResCode, String message) {
        // The local keeps the target strongly reachable for the call; events with no live target
        // are dropped.
        T obj = getTarget();
        if (obj != null) {
            onLoginResult(obj, success, resCode, srdResCode, message);
        }
    }
}
