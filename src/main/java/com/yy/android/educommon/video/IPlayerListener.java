package com.yy.android.educommon.video;

/**
 * Events of base.VideoPlayer to the view that shows it.
 */
public interface IPlayerListener {

    /**
     * open() handed the source to the player.
     */
    void onOpened();

    /**
     * The player is ready, with the video size.
     */
    void onPrepared(int width, int height);

    /**
     * The player got ready without a usable video size.
     */
    void onPrepareFailed();

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onError(int what, int extra);

    void onSeekComplete();

    /**
     * Playback waits for data.
     */
    void onBuffering(int percent);

    /**
     * Playback started, or went on after buffering.
     */
    void onStarted();

    void onPaused();
}
