package com.duowan.mobile.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Callbacks grouped by the event key (a class) they were added under. A callback may be added
 * under several keys; remove takes it away from all of them.
 */
public class EventNotifier {
    private final Map<Object, CopyOnWriteArraySet<ICallback>> mCallbacks =
            new ConcurrentHashMap<Object, CopyOnWriteArraySet<ICallback>>();

    public synchronized void add(Object event, ICallback callback) {
        CopyOnWriteArraySet<ICallback> set = mCallbacks.get(event);
        if (set == null) {
            set = new CopyOnWriteArraySet<ICallback>();
            mCallbacks.put(event, set);
        }
        set.add(callback);
    }

    public synchronized void remove(ICallback callback) {
        for (CopyOnWriteArraySet<ICallback> set : mCallbacks.values()) {
            set.remove(callback);
        }
    }

    public void notifyCallbacks(Object event, int message, Object... args) {
        CopyOnWriteArraySet<ICallback> set = mCallbacks.get(event);
        if (set != null) {
            for (ICallback callback : set) {
                callback.callback(message, args);
            }
        }
    }
}
