/*
 * Passes whiteboard callbacks, covering open and close, login outcome, frame navigation and
 * updates, text edits, edit permission flags and audio play and stop, to a weakly referenced
 * target. Each interface method obtains the target from getTarget and invokes the target-first
 * overload only if the target is bound and alive; those overloads are empty hooks for a subclass.
 * setTarget and clear return this listener for chaining.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.whiteboard.WhiteboardListener;

import java.lang.ref.WeakReference;

public class WeakWhiteboardListener<T>
        implements WhiteboardListener {

    /**
     * Set by a non-null setTarget and reset by clear; while false, getTarget returns null.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakWhiteboardListener() {
    }

    public WeakWhiteboardListener clear() {
        // targetRef is kept; only the flag hides it until setTarget runs again.
        bound = false;
        return this;
    }

    public WeakWhiteboardListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // This class logs under the LC:WHBL tag; a null target changes nothing else.
            Log.w("LC:WHBL", "set obj is empty!");
        }
        return this;
    }

    public void onWhiteboardOpen(T object) {
    }

    /**
     * The flags value reaches the hook as the same long it arrived as, with no masking.
     */
    public void onEnableEditChanged(T object, long flags) {
    }

    public void onWhiteboardClose(T object, int subSid, int reqUid) {
    }

    public void onLoginFailed(T object, int reason) {
    }

    public void onLoginSuccess(T object, String tcId) {
    }

    public void onAudioStop(T object) {
    }

    public void onFrameCountChanged(T object, int count) {
    }

    public void onGoFrame(T object, String frameId) {
    }

    public void onFrameAdded(T object, String frameId) {
    }

    public void onFrameUpdate(T object, String frameId) {
    }

    /**
     * Receives the id, font size and text in the interface's order.
     */
    public void onEditText(T object, String pbId, int fontSize, String text) {
    }

    public void onAudioPlay(T object) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onWhiteboardOpen() {
        // Holding the target in a local keeps it reachable through the forwarded call, so it
        // cannot vanish between the check and the call.
        T obj = getTarget();
        if (obj != null) {
            onWhiteboardOpen(obj);
        }
    }

    @Override
    public void onLoginSuccess(String tcId) {
        T obj = getTarget();
        if (obj != null) {
            onLoginSuccess(obj, tcId);
        }
    }

    @Override
    public void onLoginFailed(int reason) {
        T obj = getTarget();
        if (obj != null) {
            onLoginFailed(obj, reason);
        }
    }

    @Override
    public void onFrameCountChanged(int count) {
        T obj = getTarget();
        if (obj != null) {
            onFrameCountChanged(obj, count);
        }
    }

    @Override
    public void onGoFrame(String frameId) {
        T obj = getTarget();
        if (obj != null) {
            onGoFrame(obj, frameId);
        }
    }

    @Override
    public void onFrameAdded(String frameId) {
        T obj = getTarget();
        if (obj != null) {
            onFrameAdded(obj, frameId);
        }
    }

    @Override
    public void onFrameUpdate(String frameId) {
        T obj = getTarget();
        if (obj != null) {
            onFrameUpdate(obj, frameId);
        }
    }

    @Override
    public void onEditText(String pbId, int fontSize, String text) {
        T obj = getTarget();
        if (obj != null) {
            // All three arguments are forwarded unchanged, nulls included.
            onEditText(obj, pbId, fontSize, text);
        }
    }

    @Override
    public void onEnableEditChanged(long flags) {
        T obj = getTarget();
        if (obj != null) {
            onEnableEditChanged(obj, flags);
        }
    }

    @Override
    public void onWhiteboardClose(int subSid, int reqUid) {
        T obj = getTarget();
        if (obj != null) {
            onWhiteboardClose(obj, subSid, reqUid);
        }
    }

    @Override
    public void onAudioPlay() {
        T obj = getTarget();
        if (obj != null) {
            onAudioPlay(obj);
        }
    }

    @Override
    public void onAudioStop() {
        T obj = getTarget();
        if (obj != null) {
            // When nothing is bound, the audio stop event is dropped with no log.
            onAudioStop(obj);
        }
    }
}
