package com.norletix.video;

/**
 * Receives what the media library reports: each media event with its payload (on the session's
 * caller thread), and the end of a local audio file playback.
 */
public interface IChannelSessionCallback {
    void onMediaEvent(int eventType, byte[] data);

    void onPlayFinished();
}
