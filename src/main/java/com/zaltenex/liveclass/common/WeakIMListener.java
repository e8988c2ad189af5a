package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.im.IMListener;
import com.zaltenex.im.Message;
import com.zaltenex.im.User;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Forwards IMListener callbacks to a weakly held target; clear, setTarget and every callback but
 * onDurationChanged are final, so subclasses customize only the hooks
 */
public class WeakIMListener<T>
        implements IMListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakIMListener() {
    }

    /**
     * Unbinding keeps the weak reference; a later setTarget replaces it
     */
    public final WeakIMListener clear() {
        bound = false;
        return this;
    }

    public final WeakIMListener setTarget(T target) {
        // Null is only logged; the previous target stays bound
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakIMListener", "set obj is empty!");
        }
        return this;
    }

    /**
     * Hooks do nothing by default; getTarget is private, so the first hook argument is how
     * subclasses reach the target
     */
    public void onReady(T object) {

    }

    public void onStateChanged(T object, boolean oldState) {

    }

    public void onTimeChanged(T object, long oldOffset) {

    }

    /**
     * Receives the callback's boolean, time and message list in that order
     */
    public void onHistoryLoaded(T object, boolean ool, long curTime, List<Message> oldMessages) {

    }

    public void onMessageReceived(T object, Message aNewMessage) {
    }

    public void onMessagesChanged(T object, List<Message> oldMessages) {
    }

    /**
     * Gets errCode, timeStamp and dataText positionally
     */
    public void onEventDetail(T object, int aErrorCode, long oldTimeout, String oldTimestamp) {
    }

    public void onUsersChanged(T object, List<User> oldUsers) {
    }

    public void onErrorEvent(T object, int aErrorCode, String oldErrorDesc) {
    }

    public void onCodeEvent(T object, int oldCode, String oldError) {

    }

    public void onDurationChanged(T object, long oldClass) {

    }

    // The target while bound and not yet collected, otherwise null
    private T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public final void onLoginSuccess() {
        // Null means unbound or collected; the event is then dropped
        T obj = getTarget();
        if (obj != null) {
            onReady(obj);
        }
    }

    @Override
    public final void onLoginFail(int errCode, long timeStamp, String dataText) {
        T obj = getTarget();
        if (obj != null) {
            onEventDetail(obj, errCode, timeStamp, dataText);
        }
    }

    @Override
    public final void onQueryRoomInfoFail(int code, String error) {
        T obj = getTarget();
        if (obj != null) {
            onCodeEvent(obj, code, error);
        }
    }

    @Override
    public final void onOpenConversation(long time) {
        T obj = getTarget();
        if (obj != null) {
            onTimeChanged(obj, time);
        }
    }

    @Override
    public final void onMessageStatusChange(Message message) {
        T obj = getTarget();
        if (obj != null) {
            onMessageReceived(obj, message);
        }
    }

    @Override
    public final void onCSListChange(List<User> users) {
        T obj = getTarget();
        if (obj != null) {
            onUsersChanged(obj, users);
        }
    }

    @Override
    public final void onRoomInfoChange(boolean state) {
        T obj = getTarget();
        if (obj != null) {
            onStateChanged(obj, state);
        }
    }

    @Override
    public final void onQueryHistoryMessageSuccess(boolean errCode, long timeStamp, List<Message> dataText) {
        T obj = getTarget();
        if (obj != null) {
            onHistoryLoaded(obj, errCode, timeStamp, dataText);
        }
    }

    @Override
    public final void onQueryHistoryMessageFail(int errCode, String dataText) {
        T obj = getTarget();
        if (obj != null) {
            onErrorEvent(obj, errCode, dataText);
        }
    }

    @Override
    public final void onNewMessageNotify(List<Message> message) {
        T obj = getTarget();
        if (obj != null) {
            onMessagesChanged(obj, message);
        }
    }

    /**
     * Not final, unlike the other callbacks, so a subclass can replace this forwarding
     */
    @Override
    public void onForceSwitchConversation(long duration) {
        T obj = getTarget();
        if (obj != null) {
            onDurationChanged(obj, duration);
        }
    }
}
