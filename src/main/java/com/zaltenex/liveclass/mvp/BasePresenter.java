package com.zaltenex.liveclass.mvp;

/**
 * A panel's presenter. The panels name their lifecycle calls differently (start/stop, start/end,
 * attach/detach, subscribe/unsubscribe ...); each presenter overrides the pair its view calls, the
 * others do nothing.
 */
public interface BasePresenter {

    default void start() {
    }

    default void stop() {
    }

    default void end() {
    }

    default void attach() {
    }

    default void detach() {
    }

    default void attachListener() {
    }

    default void detachListener() {
    }

    default void subscribe() {
    }

    default void unsubscribe() {
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
