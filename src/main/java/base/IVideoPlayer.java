package base;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Standard video callbacks interface.
 */
public abstract class IVideoPlayer {

    /**
     * Paired notifications around a buffering stall. Neither method carries a percentage or a
     * player reference.
     */
    public interface OnBufferStateChangeListener {
        public void onBufferStart();

        public void onBufferEnd();
    }

    /**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed.
     */
    public interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has been
         *                buffered or played thus far
         */
        void onBufferingUpdate(IVideoPlayer mp, int percent);
    }

    /**
     * VideoPlayer marks the session completed when this fires. Its start and pause then do nothing
     * until a seek clears that flag.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(IVideoPlayer mp);
    }

    /**
     * Returning true marks the error as handled. VideoPlayer's handler always returns true and
     * sets its error flag, which blocks start and position queries for that session.
     */
    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              {@link IVideoPlayer#MEDIA_ERROR_UNKNOWN}
         *              {@link IVideoPlayer#MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK}
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependent.
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(IVideoPlayer mp, int what, int extra);
    }

    /**
     * The what codes match the MEDIA_INFO_ constants below. VideoPlayer acts only on the buffering
     * start and end pair.
     */
    public interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning, e.g.
         *              {@link IVideoPlayer#MEDIA_INFO_BUFFERING_START}
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependent.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(IVideoPlayer mp, int what, int extra);
    }

    /**
     * VideoPlayer treats a video whose reported width or height is not positive as a failed
     * prepare rather than a ready one.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(IVideoPlayer mp);
    }

    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(IVideoPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size.
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(IVideoPlayer mp, int width, int height);
    }

    /**
     * Unspecified media player error.
     */
    public final static int MEDIA_ERROR_UNKNOWN = 1;
    /**
     * The video is streamed and its container is not valid for progressive
     * playback i.e the video's index (e.g moov atom) is not at the start of the
     * file.
     */
    public final static int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    /**
     * Playback is paused to buffer more data.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * Playback resumes after buffering.
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * The video is too complex for the decoder to keep up.
     */
    public final static int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * The media cannot be seeked (e.g live stream)
     */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * The download rate has changed.
     */
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    public abstract void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * VideoPlayer uses this form for every other URI and pairs it with the blocking prepare.
     */
    public abstract void setDataSource(String path)
            throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * VideoPlayer passes null here to detach the output before calling release.
     */
    public abstract void setDisplay(SurfaceHolder sh);

    public abstract void prepare() throws IOException, IllegalStateException;

    /**
     * Returns before the player is ready. Readiness is reported later through OnPreparedListener.
     */
    public abstract void prepareAsync() throws IllegalStateException;

    public abstract void start() throws IllegalStateException;

    public abstract void stop() throws IllegalStateException;

    public abstract void pause() throws IllegalStateException;

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract boolean isPlaying();

    /**
     * The position is an int of milliseconds, while position and duration are returned as long, so
     * callers narrow. VideoPlayer clamps to the duration before casting.
     */
    public abstract void seekTo(int msec) throws IllegalStateException;

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void reset();

    public abstract void release();

    public abstract void setVolume(float leftVolume, float rightVolume);

    /**
     * Register a callback to be invoked when the end of a media source has
     * been reached during playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Register a callback to be invoked when an error has happened during an
     * asynchronous operation.
     *
     * @param listener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Register a callback to be invoked when an info/warning is available.
     *
     * @param listener the callback that will be run
     */
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Register a callback to be invoked when the media file is loaded and
     * ready to go.
     *
     * @param listener the callback that will be run
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Register a callback to be invoked when a seek operation has been
     * completed.
     *
     * @param listener the callback that will be run
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * Register a callback to be invoked when the video size is known or
     * updated.
     *
     * @param listener the callback that will be run
     */
    public void setOnVideoSizeChangedListener(
            OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    /**
     * Register a callback to be invoked when the buffering status is updated.
     *
     * @param listener the callback that will be run
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    /**
     * Each setter overwrites its field, so only one listener per event is kept and the last
     * assignment wins. The fields are public, so they can also be assigned without the setters.
     */
    public OnPreparedListener mOnPreparedListener;
    public OnBufferingUpdateListener mOnBufferingUpdateListener;
    public OnCompletionListener mOnCompletionListener;
    public OnSeekCompleteListener mOnSeekCompleteListener;
    public OnErrorListener mOnErrorListener;
    public OnInfoListener mOnInfoListener;
    public OnVideoSizeChangedListener mOnVideoSizeChangedListener;
}
