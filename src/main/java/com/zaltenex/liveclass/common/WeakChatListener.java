package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.chat.ChatListener;
import com.zaltenex.service.chat.UserChatInfo;

import java.lang.ref.WeakReference;

/**
 * Forwards ChatListener callbacks to a weakly held target, so registering the listener does not
 * keep the target alive; subclasses override the two-argument hooks
 */
public class WeakChatListener<T>
        implements ChatListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakChatListener() {
    }

    /**
     * Stops delivery but keeps the reference, so a later setTarget rebinds
     */
    public WeakChatListener clear() {
        bound = false;
        return this;
    }

    public WeakChatListener setTarget(T target) {
        // A null target is only logged; any earlier binding stays in place
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakChatListener", "set obj is empty!");
        }
        return this;
    }

    /**
     * Hooks are no-ops; each receives the value passed to the matching callback unchanged
     */
    public void onStatusChanged(T object, int oldStatus) {
    }

    public void onLevelChanged(T object, int oldLevel) {
    }

    public void onCountChanged(T object, int oldCount) {
    }

    public void onMuteChanged(T object, boolean oldMute) {
    }

    public void onModeChanged(T object, boolean oldMode) {
    }

    public void onUserInfo(T object, UserChatInfo info) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTextTimeLimitChanged(int status) {
        // Events arriving while unbound or after collection are dropped, not queued
        T obj = getTarget();
        if (obj != null) {
            onStatusChanged(obj, status);
        }
    }

    @Override
    public void onTextLenLimitChanged(int count) {
        T obj = getTarget();
        if (obj != null) {
            onCountChanged(obj, count);
        }
    }

    @Override
    public void onChatEnabledChanged(boolean mode) {
        T obj = getTarget();
        if (obj != null) {
            onModeChanged(obj, mode);
        }
    }

    @Override
    public void onVoiceTextEnabledChanged(boolean mute) {
        T obj = getTarget();
        if (obj != null) {
            onMuteChanged(obj, mute);
        }
    }

    @Override
    public void onSendTextResult(int level) {
        T obj = getTarget();
        if (obj != null) {
            onLevelChanged(obj, level);
        }
    }

    @Override
    public void onReceiveText(UserChatInfo info) {
        T obj = getTarget();
        if (obj != null) {
            onUserInfo(obj, info);
        }
    }
}
