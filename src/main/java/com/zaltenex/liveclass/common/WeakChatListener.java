/*
 * Forwards chat service callbacks to a target held only through a weak reference, so this listener
 * does not by itself keep the target reachable. Each interface method asks getTarget for the
 * target and, when it is present, calls the same-named overload that takes the target first; those
 * overloads are empty hooks for a subclass. setTarget and clear return this listener for chaining.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.service.chat.ChatListener;
import com.zaltenex.service.chat.UserChatInfo;

import java.lang.ref.WeakReference;

public class WeakChatListener<T>
        implements ChatListener {

    /**
     * True only after a non-null setTarget and false again after clear; while false, getTarget
     * yields null even if the referent is still alive.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakChatListener() {
    }

    public WeakChatListener clear() {
        bound = false;
        return this;
    }

    public WeakChatListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakChatListener", "set obj is empty!");
        }
        return this;
    }

    public void onTextTimeLimitChanged(T object, int seconds) {
    }

    public void onSendTextResult(T object, int error) {
    }

    public void onTextLenLimitChanged(T object, int length) {
    }

    public void onVoiceTextEnabledChanged(T object, boolean enabled) {
    }

    public void onChatEnabledChanged(T object, boolean enabled) {
    }

    public void onReceiveText(T object, UserChatInfo chatInfo) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTextTimeLimitChanged(int seconds) {
        T obj = getTarget();
        if (obj != null) {
            onTextTimeLimitChanged(obj, seconds);
        }
    }

    @Override
    public void onTextLenLimitChanged(int length) {
        T obj = getTarget();
        if (obj != null) {
            onTextLenLimitChanged(obj, length);
        }
    }

    @Override
    public void onChatEnabledChanged(boolean enabled) {
        T obj = getTarget();
        if (obj != null) {
            onChatEnabledChanged(obj, enabled);
        }
    }

    @Override
    public void onVoiceTextEnabledChanged(boolean enabled) {
        T obj = getTarget();
        if (obj != null) {
            onVoiceTextEnabledChanged(obj, enabled);
        }
    }

    @Override
    public void onSendTextResult(int error) {
        T obj = getTarget();
        if (obj != null) {
            onSendTextResult(obj, error);
        }
    }

    @Override
    public void onReceiveText(UserChatInfo chatInfo) {
        // When the target is cleared or collected, the chat info is dropped without any notice.
        T obj = getTarget();
        if (obj != null) {
            onReceiveText(obj, chatInfo);
        }
    }
}
