package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.yysdk.YYListener;

import java.lang.ref.WeakReference;

/**
 * Forwards YYListener callbacks to a weakly held target; subclasses override the no-op hooks
 */
public class WeakYYListener<T>
        implements YYListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakYYListener() {

    }

    /**
     * Stops delivery while keeping the reference for a later setTarget
     */
    public WeakYYListener clear() {
        bound = false;
        return this;
    }

    public WeakYYListener setTarget(T target) {
        // Null is only logged; it does not unbind
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakYYListener", "set obj is empty!");
        }
        return this;
    }

    public void onTimeChanged(T object, long aOldTime) {

    }

    public void onTextReceived(T object, int aOldType, String aOldText, boolean aOldSelf) {

    }

    /**
     * The byte array is passed on as received, with no copy made here
     */
    public void onDataReceived(T object, int aOldType, byte[] aOldData) {

    }

    public void onStreamEvent(T object, boolean aOldAudio, int aOldStream, int aOldErrorCode, String aOldText) {

    }

    public void onStreamStatus(T object, boolean aOldAudio, int aOldStatus, String aOldText) {

    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTuoRen(long time) {
        // Dropped when no live bound target exists
        T obj = getTarget();
        if (obj != null) {
            onTimeChanged(obj, time);
        }
    }

    @Override
    public void onKickOff(int type, String data, boolean self) {
        T obj = getTarget();
        if (obj != null) {
            // Hook parameters keep the callback's order: type, text, self flag
            onTextReceived(obj, type, data, self);
        }
    }

    @Override
    public void onSvcData(int type, byte[] data) {
        T obj = getTarget();
        if (obj != null) {
            onDataReceived(obj, type, data);
        }
    }

    @Override
    public void onChannelJoinResult(boolean audio, int status, String text) {
        T obj = getTarget();
        if (obj != null) {
            onStreamStatus(obj, audio, status, text);
        }
    }

    @Override
    public void onLoginResult(boolean audio, int stream, int errCode, String errResult) {
        T obj = getTarget();
        if (obj != null) {
            onStreamEvent(obj, audio, stream, errCode, errResult);
        }
    }
}
