package com.bratevik.sess;

/**
 * Decodes one mic event type and hands it to the session's watchers.
 */
public interface ISessMicEventHandler {
    void onMicEvent(byte[] data, SessMicEventHelper helper);
}
