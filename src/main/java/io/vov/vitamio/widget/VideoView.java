/*
 * Wraps one base.VideoPlayer in a SurfaceView and acts as its IPlayerListener, turning the
 * player's callbacks into updates of the controller, the time keeper and the caller's listeners.
 * The controller in turn drives this view as its player and asks it for lecture text. Every open
 * goes through openVideo, which stops earlier playback, records whether to start when ready and
 * hands over the surface holder if the surface already exists, the surface callback supplying it
 * otherwise. A position asked for before the player is prepared waits in mSeekWhenPrepared and is
 * applied once in onPrepared. Battery broadcasts are received only while the view is attached and
 * reach the controller as a percentage.
 */
package io.vov.vitamio.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.android.educommon.video.IPlayerListener;
import com.yy.yycwpack.WarePara;

import java.io.UnsupportedEncodingException;
import java.util.List;

import base.IVideoPlayer;
import base.VideoPlayer;
import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.utils.Log;

/**
 * The lesson video surface. It plays through base.VideoPlayer (Vitamio for http and https, the VLC
 * player for local and downloaded sources), passes the player's events to the listeners set here
 * and drives the MediaController and the TimeKeeper.
 * <p>
 * A position set with setPosition is where the next opened video starts. suspend() releases the
 * player and keeps the position; resume() reopens it there, or just starts a paused player. The
 * activity lifecycle calls pause on onPause, release on onStop and bring back on onResume.
 */
public class VideoView extends SurfaceView implements IPlayerListener, MediaController.LectureCallback {

    /**
     * The one player this view owns; it is reused for every source and stopped before each open.
     */
    private final VideoPlayer mVideoPlayer = new VideoPlayer();

    private Uri mUri;
    private String mVLCCacheFileDir;
    /**
     * Kept for the caller; VideoPlayer gives the Vitamio player a fixed 128 KiB buffer.
     */
    private int mBufferSize;

    /**
     * Set by the surface callback; openVideo passes the holder only while this is true, so a
     * player opened earlier gets its display from surfaceCreated instead.
     */
    private boolean mSurfaceReady = false;

    /**
     * Where the next opened video starts, and the position reported while no video is ready.
     */
    private long mSeekWhenPrepared = 0;
    /**
     * Whether playback starts once the player is ready.
     */
    private boolean mStartWhenPrepared = true;
    /**
     * True after suspend() released the player; resume() and onResume() reopen the video only in
     * that case.
     */
    private boolean mSuspended = false;
    /**
     * Set by onStop when it suspended the player, so onResume reopens the video instead of just
     * starting it.
     */
    private boolean mSuspendedByStop = false;
    /**
     * Captured in onPause: whether the video was playing, or was still opening with a start
     * pending.
     */
    private boolean mPlayingBeforePause = false;
    /**
     * Set by pauseAndNeedResumePlay; like mPlayingBeforePause it makes the next onResume play
     * again, after which both are cleared.
     */
    private boolean mNeedResumePlay = false;
    /**
     * True from the first buffering event until the next start, so onBufferStart and onBufferEnd
     * fire once per stall.
     */
    private boolean mBuffering = false;

    /**
     * Null means none has been set; getLectureContent then falls back to the course pack's
     * paragraphs.
     */
    private String mLectureHtml;

    private MediaController mMediaController;
    private TimeKeeper mTimeKeeper;

    private IVideoPlayer.OnPreparedListener mOnPreparedListener;
    private IVideoPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IVideoPlayer.OnBufferStateChangeListener mOnBufferStateChangeListener;
    private IVideoPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IVideoPlayer.OnCompletionListener mOnCompletionListener;
    private IVideoPlayer.OnErrorListener mOnErrorListener;

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceReady = true;
            // A player opened before the surface existed receives its display here.
            mVideoPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceReady = false;
            // Cleared so the player holds no display once the surface is gone.
            mVideoPlayer.setDisplay(null);
        }
    };

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90 percent; a missing scale
            // counts as 100, and a zero or negative scale is skipped so nothing divides by zero.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (scale > 0 && mMediaController != null) {
                mMediaController.setPower(level * 100 / scale);
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(mSurfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the two calls must stay paired; the
        // battery broadcast is sticky, so the current level arrives right after registering.
        getContext().registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mBatteryReceiver);
        super.onDetachedFromWindow();
    }

    public void setMediaController(MediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            // The controller plays and pauses through this view, asks it for lecture text, and its
            // speed changes go to setPlaySpeed.
            controller.setMediaPlayer(this);
            controller.setLectureCallback(this);
            controller.setChangePlaySpeedAvailable(true);
            controller.setOnPlaySpeedChangeListener(new io.vov.vitamio.caidao.MediaController$OnPlaySpeedChangeListener() {
                @Override
                public void onPlaySpeedChange(float speed) {
                    setPlaySpeed(speed);
                }
            });
        }
    }

    public void setTimeKeeper(TimeKeeper timeKeeper) {
        mTimeKeeper = timeKeeper;
        if (timeKeeper != null) {
            timeKeeper.setVideoView(this);
        }
    }

    public void setVLCCacheFileDir(String dir) {
        mVLCCacheFileDir = dir;
    }

    public void setBufferSize(int bufSize) {
        mBufferSize = bufSize;
    }

    /**
     * Opens the video; null or empty forgets the current source without opening anything.
     */
    public void setVideoPath(String path) {
        // With mUri null, openVideo does nothing and isVLCPlayer returns false, so
        // getLectureContent also skips the course pack.
        if (TextUtils.isEmpty(path)) {
            mUri = null;
            return;
        }
        mUri = Uri.parse(path);
        // A new source cancels any pending suspend, so a later onResume does not open the video a
        // second time.
        mSuspended = false;
        mSuspendedByStop = false;
        openVideo(true);
    }

    private void openVideo(boolean startWhenPrepared) {
        if (mUri == null) {
            return;
        }
        // Stopping first keeps a single source playing; buffering state from the earlier source is
        // dropped with it.
        mVideoPlayer.stopPlayback();
        mBuffering = false;
        // Read by onPrepared to decide whether playback starts; start() and pause() can still
        // change it while the player is opening.
        mStartWhenPrepared = startWhenPrepared;
        mVideoPlayer.setCacheFileDir(mVLCCacheFileDir);
        mVideoPlayer.setPlayerListener(this);
        if (mMediaController != null) {
            mMediaController.setVideoPlayerInitializing();
        }
        Log.i("open video: %s", mUri);
        // A false return is reported like a failed prepare, through onError; the pending start
        // position stays in mSeekWhenPrepared.
        if (!mVideoPlayer.open(mUri, mSurfaceReady ? getHolder() : null, getContext())) {
            onError(IVideoPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * The start position of the next opened video.
     */
    public void setPosition(long position) {
        // While a video is already prepared this affects only the next open, since onPrepared
        // consumes the value once.
        mSeekWhenPrepared = position;
        // Shown by the controller while nothing is playing yet.
        if (mMediaController != null && !mVideoPlayer.isPrepared()) {
            mMediaController.setForceShowPosition(position);
        }
    }

    public void start() {
        // Recorded as well, so a player still preparing starts as soon as it is ready.
        mStartWhenPrepared = true;
        mVideoPlayer.start();
    }

    public void pause() {
        // Cleared so a player still preparing stays paused once it is ready.
        mStartWhenPrepared = false;
        mVideoPlayer.pause();
    }

    /**
     * Pauses for another screen; playback goes on when this view's activity resumes.
     */
    public void pauseAndNeedResumePlay() {
        // Only a playing video is marked; a paused one stays paused when the activity comes back.
        if (isPlaying()) {
            pause();
            mNeedResumePlay = true;
        }
    }

    /**
     * Releases the player, keeping the position for resume().
     */
    public void suspend() {
        if (mVideoPlayer.isInited()) {
            if (mVideoPlayer.isPrepared()) {
                // The position is readable only once prepared; before that the pending start
                // position is kept. An uninitialized player is left alone, so mSuspended stays
                // false and resume() just calls start().
                mSeekWhenPrepared = mVideoPlayer.getCurrentPosition();
            }
            mVideoPlayer.stopPlayback();
            mSuspended = true;
        }
    }

    /**
     * Reopens a suspended video at its position and plays it, or starts a paused one.
     */
    public void resume() {
        // Without a suspend, start() resumes a paused player or marks a preparing one to start.
        if (mSuspended) {
            mSuspended = false;
            openVideo(true);
        } else {
            start();
        }
    }

    public void stopPlayback() {
        // Clears the suspend flags so neither resume() nor onResume() reopens the stopped video.
        mVideoPlayer.stopPlayback();
        mSuspended = false;
        mSuspendedByStop = false;
        mBuffering = false;
    }

    public void seekTo(long msec) {
        if (mTimeKeeper != null) {
            // Play time up to here counts; the jump itself does not.
            mTimeKeeper.updateDuration();
            mTimeKeeper.setSeeking(true);
        }
        // Before preparation the target is stored and applied in onPrepared; after it,
        // onSeekComplete ends the time keeper's seeking state.
        if (mVideoPlayer.isPrepared()) {
            mVideoPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * The speed picked in the controller; each newly opened video starts at 1.0.
     */
    public void setPlaySpeed(float speed) {
        IVideoPlayer player = mVideoPlayer.getPlayer();
        // Only the Vitamio player takes a speed; for a source played by VLC the call does nothing.
        if (player instanceof io.vov.vitamio.MediaPlayer) {
            ((io.vov.vitamio.MediaPlayer) player).setPlaybackSpeed(speed);
        }
    }

    public boolean isPlaying() {
        return mVideoPlayer.isPlaying();
    }

    /**
     * Whether the current source goes to the VLC player: anything that is not http or https.
     */
    public boolean isVLCPlayer() {
        if (mUri == null) {
            return false;
        }
        String path = mUri.toString();
        return !(path.startsWith("http://") || path.startsWith("https://"));
    }

    public long getCurrentPosition() {
        // Before preparation this reports the pending start position, so the controller shows
        // where playback will begin.
        if (mVideoPlayer.isPrepared()) {
            return mVideoPlayer.getCurrentPosition();
        }
        return mSeekWhenPrepared;
    }

    public long getDuration() {
        return mVideoPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mVideoPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mVideoPlayer.getVideoHeight();
    }

    public void onStart() {
    }

    public void onResume() {
        // After onStop released the player, the video is reopened at the saved position and
        // started only if it played, was about to play or was paused by pauseAndNeedResumePlay;
        // without a stop, a prepared player is just started again.
        if (mSuspendedByStop) {
            mSuspendedByStop = false;
            if (mSuspended) {
                mSuspended = false;
                openVideo(mPlayingBeforePause || mNeedResumePlay);
            }
        } else if ((mPlayingBeforePause || mNeedResumePlay) && mVideoPlayer.isPrepared()) {
            start();
        }
        // Cleared on every resume so a stale flag cannot restart playback after a later pause.
        mPlayingBeforePause = false;
        mNeedResumePlay = false;
    }

    public void onPause() {
        // A video still opening with a start pending counts as playing, so it starts after the
        // return; for example an opened but unprepared player with mStartWhenPrepared true sets
        // the flag although isPlaying() is false.
        mPlayingBeforePause = isPlaying() || (!mVideoPlayer.isPrepared() && mStartWhenPrepared && mVideoPlayer.isInited());
        if (mVideoPlayer.isInited()) {
            pause();
        }
    }

    public void onStop() {
        // Only an initialized player is suspended; otherwise onResume finds nothing to reopen.
        if (mVideoPlayer.isInited()) {
            suspend();
            mSuspendedByStop = true;
        }
    }

    /**
     * The lecture HTML; null while it is loading, empty when there is none.
     */
    public void setLectureHtml(String html) {
        mLectureHtml = html;
        // Pushed only while the lecture view is open, otherwise the controller asks later through
        // onLoadLecture; null is sent as an empty string.
        if (mMediaController != null && mMediaController.isShowingLectureView()) {
            mMediaController.setLecture(html == null ? "" : html);
        }
    }

    /**
     * The lecture set with setLectureHtml; with none set, a course pack's own lecture paragraphs.
     */
    @Override
    public String getLectureContent() {
        // Course pack paragraphs are read only for sources played by VLC and only while no HTML
        // was set. Each paragraph adds at most ncontbytes bytes, decoded as UTF-8 with the default
        // charset as fallback: content of 100 bytes with ncontbytes 80 adds 80 bytes, with
        // ncontbytes 120 it adds all 100.
        if (mLectureHtml == null && isVLCPlayer()) {
            List<WarePara> paras = mVideoPlayer.getLectureParas();
            if (paras != null && !paras.isEmpty()) {
                StringBuilder html = new StringBuilder();
                for (WarePara para : paras) {
                    if (para.content != null) {
                        try {
                            html.append(new String(para.content, 0, Math.min(para.ncontbytes, para.content.length), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            html.append(new String(para.content, 0, Math.min(para.ncontbytes, para.content.length)));
                        }
                    }
                }
                // If every paragraph's content is null this returns an empty string, not
                // mLectureHtml.
                return html.toString();
            }
        }
        return mLectureHtml;
    }

    @Override
    public void onLoadLecture() {
        if (mMediaController != null) {
            String content = getLectureContent();
            // Null becomes empty so the controller always receives text.
            mMediaController.setLecture(content == null ? "" : content);
        }
    }

    public void setOnPreparedListener(IVideoPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnBufferStateChangeListener(IVideoPlayer.OnBufferStateChangeListener l) {
        mOnBufferStateChangeListener = l;
    }

    public void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IVideoPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    // IPlayerListener: events of the VideoPlayer

    @Override
    public void onOpened() {
    }

    @Override
    public void onPrepared(int width, int height) {
        // Taken and reset before seeking, so the start position serves this open only and
        // getCurrentPosition reads the player from now on.
        long position = mSeekWhenPrepared;
        mSeekWhenPrepared = 0;
        // 0 means start at the beginning, without a seek.
        if (position > 0) {
            mVideoPlayer.seekTo(position);
        }
        if (mTimeKeeper != null) {
            // The time keeper counts from the start position, and a completed mark left by an
            // earlier video is cleared.
            mTimeKeeper.resetStartTime(position);
            mTimeKeeper.resetCompleted();
        }
        if (mMediaController != null) {
            // -1 ends the forced position display that setPosition set up.
            mMediaController.setForceShowPosition(-1);
            mMediaController.setVideoPlayerInitialized();
        }
        // Starts after the seek request, unless pause() or onPause came while the video was
        // opening.
        if (mStartWhenPrepared) {
            mVideoPlayer.start();
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mVideoPlayer.getPlayer());
        }
    }

    @Override
    public void onPrepareFailed() {
        // Reported along the same path as a failed open.
        onError(IVideoPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onCompletion() {
        // Play time up to the end is recorded before the video is marked completed.
        if (mTimeKeeper != null) {
            mTimeKeeper.updateDuration();
            mTimeKeeper.completed();
        }
        if (mMediaController != null) {
            mMediaController.updatePausePlay(false);
        }
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mVideoPlayer.getPlayer());
        }
    }

    @Override
    public void onError(int what, int extra) {
        Log.e("player error: %d, %d", what, extra);
        // Marking the controller initialized ends its loading state even though nothing plays.
        if (mMediaController != null) {
            mMediaController.setVideoPlayerInitialized();
            mMediaController.updatePausePlay(false);
        }
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mVideoPlayer.getPlayer(), what, extra);
        }
    }

    @Override
    public void onSeekComplete() {
        if (mTimeKeeper != null) {
            // Time counting restarts from where the seek landed, closing the window opened in
            // seekTo.
            mTimeKeeper.resetStartTime(mVideoPlayer.getCurrentPosition());
            mTimeKeeper.setSeeking(false);
        }
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(mVideoPlayer.getPlayer());
        }
    }

    @Override
    public void onBuffering(int percent) {
        // Only the first of a run of buffering events fires onBufferStart; each event passes the
        // player's own buffer percentage, not the percent argument.
        if (!mBuffering) {
            mBuffering = true;
            if (mOnBufferStateChangeListener != null) {
                mOnBufferStateChangeListener.onBufferStart();
            }
        }
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(mVideoPlayer.getPlayer(), mVideoPlayer.getBufferPercentage());
        }
    }

    @Override
    public void onStarted() {
        // The first start after buffering ends the stall and fires onBufferEnd.
        if (mBuffering) {
            mBuffering = false;
            if (mOnBufferStateChangeListener != null) {
                mOnBufferStateChangeListener.onBufferEnd();
            }
        }
        if (mMediaController != null) {
            mMediaController.updatePausePlay(true);
        }
    }

    @Override
    public void onPaused() {
        if (mMediaController != null) {
            mMediaController.updatePausePlay(false);
        }
    }
}
