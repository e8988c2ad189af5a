// Stand-in for the media SDK's FilePlayer (com.duowan.mobile.media), which plays a recorded audio
// file through the native audio engine (libaudioengine) and reports the end of playback to its
// channel-session callback. There is no audio engine, so nothing is played: a started playback
// ends at once and the callback hears onPlayFinished.
package com.duowan.mobile.media;

import com.norletix.video.IChannelSessionCallback;

public class FilePlayer {
    private IChannelSessionCallback mCallback = null;
    private boolean mPlaying = false;

    public FilePlayer(long context) {
    }

    public synchronized void setChannelSessionCallback(IChannelSessionCallback callback) {
        mCallback = callback;
        if (mPlaying) {
            finish();
        }
    }

    public synchronized void startPlayback(String path) {
        mPlaying = true;
        if (mCallback != null) {
            finish();
        }
    }

    public synchronized void stopPlayback() {
        mPlaying = false;
    }

    private void finish() {
        mPlaying = false;
        mCallback.onPlayFinished();
    }
}
