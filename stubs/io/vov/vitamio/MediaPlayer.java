// Stand-in for the app's Vitamio player (a native ffmpeg player made to extend base.IVideoPlayer;
// no registry serves Vitamio). It plays through android.media.MediaPlayer and reports through the
// IVideoPlayer listener fields; buffer size and chroma, which only the native decoder uses, are
// kept but have no effect.
package io.vov.vitamio;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import base.IVideoPlayer;

/**
 * Adapts android.media.MediaPlayer to IVideoPlayer. The constructor gives the inner player one
 * listener of each kind. Each listener forwards to the matching IVideoPlayer field, with this
 * wrapper as the source. Each field is read when the event fires, so a listener set later is still
 * called. Error and info report false when no listener is set. The context and the
 * hardware-decoder flag are ignored. When the speed is not 1.0, start sets it on the inner player
 * again. Everything else passes straight through.
 */
public class MediaPlayer extends IVideoPlayer {

    private final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private final Context mContext;
    private int mBufferSize;
    private int mVideoChroma;
    private boolean mScreenOnWhilePlaying;
    private boolean mHasDisplay;
    private float mSpeed = 1.0f;

    public MediaPlayer(Context ctx, boolean preferHWDecoder) {
        mContext = ctx;
        mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(MediaPlayer.this);
                }
            }
        });
        mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
        mPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return mOnErrorListener != null && mOnErrorListener.onError(MediaPlayer.this, what, extra);
            }
        });
        mPlayer.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return mOnInfoListener != null && mOnInfoListener.onInfo(MediaPlayer.this, what, extra);
            }
        });
        mPlayer.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(MediaPlayer.this, percent);
                }
            }
        });
        mPlayer.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(MediaPlayer.this);
                }
            }
        });
        mPlayer.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(MediaPlayer.this, width, height);
                }
            }
        });
    }

    public void setBufferSize(int bufSize) {
        mBufferSize = bufSize;
    }

    public void setVideoChroma(int chroma) {
        mVideoChroma = chroma;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        if (mHasDisplay) {
            mPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    /**
     * A holder whose surface is not created yet is not handed on; the view sets it again once it
     * is.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (sh == null) {
            mPlayer.setDisplay(null);
            mHasDisplay = false;
            return;
        }
        Surface surface = sh.getSurface();
        if (surface != null && surface.isValid()) {
            mPlayer.setDisplay(sh);
            mHasDisplay = true;
            mPlayer.setScreenOnWhilePlaying(mScreenOnWhilePlaying);
        }
    }

    @Override
    public void prepare() throws IOException {
        mPlayer.prepare();
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    /**
     * Vitamio's playback rate. Android's player starts a paused video when given a speed, so a
     * paused player keeps the speed for its next start.
     */
    public void setPlaybackSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer.isPlaying()) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void start() {
        mPlayer.start();
        if (mSpeed != 1.0f) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }
}
