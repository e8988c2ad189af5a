/*
 * Adapts IM callbacks, such as login results, conversation changes, history queries and message
 * notifications, to a target held through a weak reference. Every interface method fetches the
 * target with the private getTarget and forwards to the target-first overload only when that
 * target is bound and still alive. clear, setTarget and every interface method except
 * onForceSwitchConversation are final, so apart from that one method a subclass customises
 * behaviour only by overriding the empty target-first overloads.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.im.IMListener;
import com.zaltenex.im.Message;
import com.zaltenex.im.User;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakIMListener<T>
        implements IMListener {

    /**
     * Stays true from a non-null setTarget until clear; getTarget returns null whenever it is
     * false.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakIMListener() {
    }

    /**
     * Being final, unbinding cannot be changed by a subclass; the weak reference is kept and only
     * hidden by the flag.
     */
    public final WeakIMListener clear() {
        bound = false;
        return this;
    }

    public final WeakIMListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // Nothing is changed for a null target, so an earlier binding stays in effect.
            Log.w("LC:WeakIMListener", "set obj is empty!");
        }
        return this;
    }

    public void onLoginSuccess(T object) {

    }

    public void onRoomInfoChange(T object, boolean enableMultiTalk) {

    }

    public void onOpenConversation(T object, long talker) {

    }

    /**
     * Receives the paging flag, the talker and the message list exactly as the interface method
     * got them.
     */
    public void onQueryHistoryMessageSuccess(T object, boolean noMoreMessage, long talker, List<Message> messages) {

    }

    public void onMessageStatusChange(T object, Message message) {
    }

    public void onNewMessageNotify(T object, List<Message> messages) {
    }

    public void onLoginFail(T object, int code, long uid, String msg) {
    }

    public void onCSListChange(T object, List<User> cs) {
    }

    public void onQueryHistoryMessageFail(T object, int code, String msg) {
    }

    public void onQueryRoomInfoFail(T object, int code, String msg) {

    }

    public void onForceSwitchConversation(T object, long newTalker) {

    }

    // The target while bound and not yet collected, otherwise null
    private T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public final void onLoginSuccess() {
        // The target is read once, so the strong local reference keeps it alive through the
        // forwarded call; when it is absent, the event is dropped.
        T obj = getTarget();
        if (obj != null) {
            onLoginSuccess(obj);
        }
    }

    @Override
    public final void onLoginFail(int code, long uid, String msg) {
        T obj = getTarget();
        if (obj != null) {
            onLoginFail(obj, code, uid, msg);
        }
    }

    @Override
    public final void onQueryRoomInfoFail(int code, String msg) {
        T obj = getTarget();
        if (obj != null) {
            onQueryRoomInfoFail(obj, code, msg);
        }
    }

    @Override
    public final void onOpenConversation(long talker) {
        T obj = getTarget();
        if (obj != null) {
            onOpenConversation(obj, talker);
        }
    }

    @Override
    public final void onMessageStatusChange(Message message) {
        T obj = getTarget();
        if (obj != null) {
            onMessageStatusChange(obj, message);
        }
    }

    @Override
    public final void onCSListChange(List<User> cs) {
        T obj = getTarget();
        if (obj != null) {
            onCSListChange(obj, cs);
        }
    }

    @Override
    public final void onRoomInfoChange(boolean enableMultiTalk) {
        T obj = getTarget();
        if (obj != null) {
            onRoomInfoChange(obj, enableMultiTalk);
        }
    }

    @Override
    public final void onQueryHistoryMessageSuccess(boolean noMoreMessage, long talker, List<Message> messages) {
        T obj = getTarget();
        if (obj != null) {
            onQueryHistoryMessageSuccess(obj, noMoreMessage, talker, messages);
        }
    }

    @Override
    public final void onQueryHistoryMessageFail(int code, String msg) {
        T obj = getTarget();
        if (obj != null) {
            onQueryHistoryMessageFail(obj, code, msg);
        }
    }

    @Override
    public final void onNewMessageNotify(List<Message> messages) {
        T obj = getTarget();
        if (obj != null) {
            onNewMessageNotify(obj, messages);
        }
    }

    /**
     * Not final, unlike the other interface methods here, so a subclass may override it directly
     * and skip the target lookup.
     */
    @Override
    public void onForceSwitchConversation(long newTalker) {
        T obj = getTarget();
        if (obj != null) {
            onForceSwitchConversation(obj, newTalker);
        }
    }
}
