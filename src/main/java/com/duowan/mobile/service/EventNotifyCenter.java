/*
 * Static event registry: each listener is registered under an event class, either as an ICallback
 * or wrapped in a CallbackWrapper, and notifyEvent dispatches a message id with arguments to the
 * callbacks for that class.
 */
package com.duowan.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class EventNotifyCenter {
    private static final EventNotifier mNotifier = new EventNotifier();

    public static void add(Class<?> event, Object listener) {
        ICallback cb = getCallback(listener);

        if (cb != null) {
            mNotifier.add(event, cb);
        }
    }

    private static ICallback getCallback(Object listener) {
        ICallback icallback = null;

        if (listener instanceof ICallback) {
            icallback = (ICallback) listener;
        } else {
            CallbackWrapper wrapper = new CallbackWrapper(listener);
            // A listener with no MessageHandler methods yields null, so it is neither added nor
            // removed.
            icallback = wrapper.isValid() ? wrapper : null;
        }

        return icallback;
    }

    public static void notifyEvent(Object event, int message, Object... args) {
        if (event != null) {
            // A Class is used as the key directly; any other object is keyed by its runtime class,
            // so a model that notifies with this reaches listeners added for its class.
            if (event instanceof Class<?>) {
                mNotifier.notifyCallbacks(event, message, args);
            } else {
                mNotifier.notifyCallbacks(event.getClass(), message, args);
            }
        }
    }

    public static void remove(Object listener) {
        ICallback cb = getCallback(listener);

        if (cb != null) {
            mNotifier.remove(cb);
        }
    }

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MessageHandler {
        int message();
    }
}
