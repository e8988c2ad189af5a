/*
 * Wraps one playback engine per source and adapts its callbacks to a single IPlayerListener. open
 * picks the engine from the URI scheme: http or https gets a Vitamio MediaPlayer prepared
 * asynchronously, anything else a VLCMediaPlayer prepared synchronously. The inner listeners
 * update shared flags (mIsPrepared, isError, isCompleted, the buffering and pause flags) and
 * forward events. The public controls check those flags before touching the engine and return 0 or
 * false otherwise. open, pause, seekTo, start and stopPlayback serialize on mPlayerLock, and open
 * first releases any previous engine, so only one engine is held at a time.
 */
package base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import base.IVideoPlayer.OnBufferingUpdateListener;
import base.IVideoPlayer.OnCompletionListener;
import base.IVideoPlayer.OnErrorListener;
import base.IVideoPlayer.OnInfoListener;
import base.IVideoPlayer.OnPreparedListener;
import base.IVideoPlayer.OnSeekCompleteListener;
import base.IVideoPlayer.OnVideoSizeChangedListener;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.video.IPlayerListener;
import com.yy.yycwpack.WarePara;

import io.vov.vitamio.MediaPlayer;

import java.lang.reflect.Field;
import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.IVLCVout.Callback;
import org.videolan.libvlc.media.VLCMediaPlayer;

/**
 * 播放器
 */
public class VideoPlayer {
	private static final String TAG = "player";

	private String mCacheFileDir;

	/**
	 * Engine for the current source; null before the first open and after stopPlayback, replaced
	 * on every open.
	 */
	private IVideoPlayer mPlayer = null;

	/**
	 * Set true only by mPreparedListener when both video dimensions are positive; cleared by
	 * initParams and stopPlayback. Most queries and controls do nothing until it is true.
	 */
	boolean mIsPrepared;
	private boolean isVLCPlayer = false;

	/**
	 * Cached duration: -1 after initParams, 0 after a query while unprepared or in error,
	 * otherwise the engine's value.
	 */
	private long mDuration;

	SurfaceView s;

	/**
	 * Set by start when the engine is not ready to play; cleared by pause and by a successful
	 * start.
	 */
	private boolean mStartWhenPrepared = false;
	protected IPlayerListener mPlayerListener;

	/**
	 * 未准备好时请求的跳转位置
	 */
	private long mSeekWhenPrepared = 0;

	private Class<?> mMediaPlayerClass = null;

	/**
	 * Defaults equal IVideoPlayer's constants; open overwrites both by reading
	 * android.media.MediaPlayer's fields reflectively, and mInfoLister compares against whatever
	 * values these hold.
	 */
	int MEDIA_INFO_BUFFERING_START = 701;// CHECKSTYLE IGNORE !1line
	int MEDIA_INFO_BUFFERING_END = 702;// CHECKSTYLE IGNORE !1line

	/**
	 * Last percent reported by the engine; 0 means nothing reported yet, which onJudgeBuffering
	 * skips.
	 */
	int mCurrentBufferPercentage;
	/**
	 * Lock shared by open, pause, seekTo, start and stopPlayback.
	 */
	private byte[] mPlayerLock = new byte[0];

	boolean isCompleted = false;// 播放是否结束。
	boolean isError = false;// 是否出错

	private Context mContext = null;
	/**
	 * Used only for the Vitamio engine, where any value other than 0 is passed as 1.
	 */
	private int mVideoChroma = 1;// 0 for RGB 565, or 1 for RGB 32.


	private Callback vlcVoutCallback = new Callback() {

		@Override
		public void onSurfacesDestroyed(IVLCVout vlcVout) {

		}

		@Override
		public void onSurfacesCreated(IVLCVout vlcVout) {

		}

		@Override
		public void onNewLayout(IVLCVout vlcVout, int width, int height,
				int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
		}
	};

	/**
	 * Attaches the VLC video output views if they are not attached yet.
	 */
	private void ataSurfaceView() {

		if (isVLCPlayer) {
			// The cast holds because isVLCPlayer is set only when initParams assigns a
			// VLCMediaPlayer.
			VLCMediaPlayer p = (VLCMediaPlayer) mPlayer;
			if (p != null) {
				IVLCVout vlcVout = p.getVLCVout();
				if (vlcVout != null) {
					if (!vlcVout.areViewsAttached()) {
						vlcVout.attachViews();
					}
				}
			}
		}
	}

	/**
	 * Detaches the VLC video output views.
	 */
	private void detachSurfaceView() {

		if (isVLCPlayer) {
			VLCMediaPlayer p = (VLCMediaPlayer) mPlayer;
			if (p != null) {
				IVLCVout vlcVout = p.getVLCVout();
				if (vlcVout != null) {
					vlcVout.detachViews();
				}
			}
		}
	}

	/**
	 * 当前播放位置占总时长的百分比
	 */
	private int getCurrentPlayPercentage() {

		return getPercentage(getCurrentPosition(), getDuration());
	}

	private int getPercentage(long current, long all) {

		// Example: current 30000 and all 120000 give 25. With all 0 the division yields NaN (if
		// current is 0, cast to 0) or Infinity (cast to Integer.MAX_VALUE).
		double ret = ((double) current / all) * 100;
		return (int) ret;
	}

	private void initParams(Uri uri) {

		// Releases the previous engine under the same lock before a new one is built.
		stopPlayback();
		if (uri.toString().startsWith("http://")
				|| uri.toString().startsWith("https://")) {
			isVLCPlayer = false;
			MediaPlayer media = new MediaPlayer(mContext, false);
			mPlayer = media;
			// Network buffer of 128 KiB.
			media.setBufferSize(128 * 1024);
			media.setVideoChroma(mVideoChroma == 0 ? 0 : 1);
			media.setScreenOnWhilePlaying(true);
		} else {
			isVLCPlayer = true;
			VLCMediaPlayer p = new VLCMediaPlayer(mContext);

			p.setCacheFileDir(mCacheFileDir);
			mPlayer = p;
		}
		// Per-source state is reset here so flags from the previous source do not carry over.
		mIsPrepared = false;
		mDuration = -1;

		mCurrentBufferPercentage = 0;

		isPauseByUser = false;

		isError = false;

		isPauseWhenBuffering = false;

		mStartWhenPrepared = false;

		isCompleted = false;
		mSeekWhenPrepared = 0;
	}

	private void onJudgeBuffering() {
		// 如果当前播放位置大于缓冲位置，则视为正在等待缓冲
		if ((mCurrentBufferPercentage > 0)
				&& (mCurrentBufferPercentage < getCurrentPlayPercentage())) {
			// Example: buffered 40 percent while playback is at 55 percent counts as waiting,
			// reported with percent 0.
			pauseWhenBuffering(0);
		}
	}
	OnInfoListener mInfoLister = new OnInfoListener() {

        @Override
        public boolean onInfo(IVideoPlayer mp, int what, int extra) {
			Log.d(TAG, "onInfo : " + what + " / " + extra);

			if (what == MEDIA_INFO_BUFFERING_END) {
				resumePlayWhenBufferEnd();

				return true;
			} else if (what == MEDIA_INFO_BUFFERING_START) {
				// Engine-reported buffering start is forwarded with 100, unlike the 0 used by
				// onJudgeBuffering.
				pauseWhenBuffering(100);
				return true;
			}
			return false;
		}
	};
	OnPreparedListener mPreparedListener = new OnPreparedListener() {

        public void onPrepared(IVideoPlayer mp) {
			int width = mp.getVideoWidth();
			int height = mp.getVideoHeight();

			Log.d(TAG, "onPrepared : " + width + " / " + height);
			// A source reporting 0 width or height is treated as a failed prepare and sets
			// isError, so it never becomes prepared.
			if (width > 0 && height > 0) {
				mIsPrepared = true;

				if (mPlayerListener != null) {
					mPlayerListener.onPrepared(width, height);
				}
			} else {
				isError = true;
				if (mPlayerListener != null) {
					mPlayerListener.onPrepareFailed();
				}
			}
		}
	};

	OnVideoSizeChangedListener mSizeChangedListener = new OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IVideoPlayer mp, int width, int height) {
			try {
				// The listener receives the engine's current size rather than the callback
				// arguments; any engine exception is swallowed.
				int video_real_width = mp.getVideoWidth();
				int video_real_height = mp.getVideoHeight();
				if (mPlayerListener != null) {
					mPlayerListener.onVideoSizeChanged(video_real_width, video_real_height);
				}
			} catch (Exception e) {
			}

		}
	};

	private OnCompletionListener mCompletionListener = new OnCompletionListener() {
        @Override
		public void onCompletion(IVideoPlayer mp) {
			Log.d(TAG, "onCompletion : ");
			isCompleted = true;
			if (mPlayerListener != null) {
				mPlayerListener.onCompletion();
			}
		}
	};

	private OnErrorListener mErrorListener = new OnErrorListener() {

		@Override
		public boolean onError(IVideoPlayer mp, int what, int extra) {
			// Once set, getCurrentPosition and getDuration return 0 and start and pause skip the
			// engine until the next open; returning true marks the error handled.
			isError = true;
			if (mPlayerListener != null) {
				mPlayerListener.onError(what, extra);
			}

			Log.d(TAG, "onError end");
			return true;
		}
	};

	private OnBufferingUpdateListener mBufferingUpdateListener = new OnBufferingUpdateListener() {
        @Override
		public void onBufferingUpdate(IVideoPlayer mp, int percent) {
			// Only stored; read by onJudgeBuffering and getBufferPercentage.
			mCurrentBufferPercentage = percent;
		}
	};

	private OnSeekCompleteListener mSeekCompleteListener = new OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(IVideoPlayer mp) {

			YLog.debug(TAG, "onSeekComplete : " + mp.isPlaying());
			if (mPlayerListener != null) {
				mPlayerListener.onSeekComplete();
			}
		}
	};

	/**
	 * Marks playback as waiting for buffering and notifies the listener.
	 */
	final void pauseWhenBuffering(int percent) {
		// The engine itself is not paused: only the flag and the listener are updated, and only
		// once prepared.
		if (mPlayer != null && mIsPrepared) {
			if (mPlayerListener != null) {
				mPlayerListener.onBuffering(percent);
			}

			Log.d(TAG, "pauseWhenBuffering ");
			isPauseWhenBuffering = true;
		}
	}

	private boolean isPauseByUser = false;

	// 是否因缓冲而暂停播放
	private boolean isPauseWhenBuffering = false;

	/**
	 * Must run after initParams has created mPlayer and before the data source is set, so no
	 * engine event is missed.
	 */
	private void registerListener() {
		mPlayer.setOnPreparedListener(mPreparedListener);
		mPlayer.setOnInfoListener(mInfoLister);
		mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
		mPlayer.setOnCompletionListener(mCompletionListener);
		mPlayer.setOnErrorListener(mErrorListener);
		mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
		mPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
	}

	final void resumePlayWhenBufferEnd() {
		if (mPlayer != null && mIsPrepared) {
			Log.i(TAG, "resumePlayWhenBufferEnd isPauseByUser :" + isPauseByUser);
			// onStarted is reported only when the user has not paused, but the buffering flag is
			// cleared either way.
			if (!isPauseByUser) {
				if (mPlayerListener != null) {
					mPlayerListener.onStarted();
				}
			}

			isPauseWhenBuffering = false;
			Log.i(TAG, "resumePlayWhenBufferEnd");
		}
	}

	public int getBufferPercentage() {
		if (mPlayer != null) {
			return mCurrentBufferPercentage;
		}
		return 0;
	}

	/**
	 * @Title: getCurrentPosition
	 * @Description: 获取当前播放位置
	 * @return long 以毫秒为单位获取当前播放位置
	 */
	public long getCurrentPosition() {
		if (mPlayer != null && mIsPrepared && !isError) {

			try {
				return mPlayer.getCurrentPosition();
			} catch (Exception e) {
				return 0L;
			}
		}
		return 0;
	}

	/**
	 * @Title: getDuration
	 * @Description: 获取媒体文件的总播放时长
	 * @return long 以毫秒为单位获取媒体文件的总播放时长
	 */
	public long getDuration() {

		if (mPlayer != null && mIsPrepared && !isError) {
			// Only a positive value is cached, so a 0 or negative duration is re-queried on each
			// call.
			if (mDuration > 0) {
				return mDuration;
			}

			try {
				mDuration = mPlayer.getDuration();
			} catch (Exception e) {

			}
			return mDuration;
		} else {
			mDuration = 0;
		}
		return mDuration;

	}
	/**
	 * @Title: getLectureParas
	 * @Description: 获取lecture 对象
	 * @return
	 */
	public List<WarePara> getLectureParas() {
		// Lecture parameters come only from the VLC engine; null for network sources.
		if (isVLCPlayer() && mPlayer != null) {
			return ((VLCMediaPlayer) mPlayer).getLectureParas();
		}
		return null;

	}

	/**
	 * The player of the current source, or null before open and after stopPlayback.
	 */
	public IVideoPlayer getPlayer() {
		return mPlayer;
	}

	public long getSeekWhenPrepared() {
		return mSeekWhenPrepared;
	}

	public int getVideoHeight() {
		if (mPlayer != null && mIsPrepared) {
			return mPlayer.getVideoHeight();
		}
		return 0;
	}

	public int getVideoWidth() {
		if (mPlayer != null && mIsPrepared) {
			return mPlayer.getVideoWidth();
		}
		return 0;
	}

	public boolean isBuffering() {
		return isPauseWhenBuffering;
	}

	public boolean isInited() {
		return (mPlayer != null);
	}

	/**
	 * @Title: isPlaying
	 * @Description: 判断当前是否正在播放
	 * @return boolean 如果正在播放，返回true。如果正在暂停,返回false
	 */
	public boolean isPlaying() {
		if (mPlayer != null && mIsPrepared) {
			try {
				return mPlayer.isPlaying();

			} catch (Exception e) {

			}

		}
		return false;
	}

	public boolean isPrepared() {
		return mIsPrepared;
	}

	public boolean isStartWhenPrepared() {
		return mStartWhenPrepared;
	}

	public boolean isVLCPlayer() {
		return isVLCPlayer;
	}

	/**
	 * @Title: open
	 * @Description: 打开本机可直接读取的文件
	 * @param uri
	 *            本机可读取的文件路径
	 * @param surfaceHolder
	 *            播放文件需要的surfaceHolder。 如果在后台服务中播放,传null.
	 * @return boolean 是否成功打开文件
	 */
	public boolean open(final Uri uri, final SurfaceHolder surfaceHolder,
			Context context) {

		synchronized (mPlayerLock) {

			try {
				mContext = context;

				initParams(uri);
				try {

					// Reflection failure is only logged and the defaults stay. The fields are
					// static, so getInt ignores the mPlayer argument.
					mMediaPlayerClass = Class
							.forName("android.media.MediaPlayer");

					if (mMediaPlayerClass != null) {
						Field field = mMediaPlayerClass
								.getDeclaredField("MEDIA_INFO_BUFFERING_START");
						if (!field.isAccessible())
							field.setAccessible(true);
						MEDIA_INFO_BUFFERING_START = field.getInt(mPlayer);
						field = mMediaPlayerClass
								.getDeclaredField("MEDIA_INFO_BUFFERING_END");
						if (!field.isAccessible())
							field.setAccessible(true);
						MEDIA_INFO_BUFFERING_END = field.getInt(mPlayer);
					}


				} catch (Exception e) {
					Log.d(TAG, "" + e.toString());
				}
				registerListener();

				String path = uri.toString();

				mPlayer.setDisplay(surfaceHolder);

				// Network sources prepare asynchronously and become ready later through
				// mPreparedListener; local paths prepare on the calling thread.
				if (path.startsWith("http://") || path.startsWith("https://")) {
					mPlayer.setDataSource(mContext, uri);
					mPlayer.prepareAsync();
				} else {
					mPlayer.setDataSource(path);
					mPlayer.prepare();
				}

                // For network sources this fires before onPrepared.
                if (mPlayerListener != null) {
                    mPlayerListener.onOpened();
                }
				Log.d(TAG, "open end");
				return true;
			} catch (Exception e) {
				// Any failure returns false while the engine created by initParams stays in
				// mPlayer.
				Log.d(TAG, "" + e.toString());
			}
			return false;
		}
	}

	/**
	 * @Title: open
	 * @Description: 打开本机可直接读取的文件
	 * @param path
	 *            本机可读取的文件路径
	 * @param surfaceHolder
	 *            播放文件需要的surfaceHolder。 如果在后台服务中播放,传null.
	 * @return boolean 是否成功打开文件
	 */
	public boolean open(String path, final SurfaceHolder surfaceHolder,
			Context context) {
		return open(Uri.parse(path), surfaceHolder, context);
	}


	/**
	 * @Title: pause
	 * @Description: 暂停播放
	 * @return void
	 */
	public void pause() {
		synchronized (mPlayerLock) {
			if (mPlayer != null && mIsPrepared && !isCompleted) {
				// onPaused and isPauseByUser are applied even when the engine was not playing;
				// mStartWhenPrepared is cleared in every case.
				if (!isError && mIsPrepared) {
					if (mPlayer.isPlaying()) {
						mPlayer.pause();
					}

					if (mPlayerListener != null) {
						mPlayerListener.onPaused();
					}
					isPauseByUser = true;
				}

			}
			mStartWhenPrepared = false;

			Log.d(TAG, "pauseVideo end");
		}
	}

	/**
	 * 跳转到指定位置；未准备好时记录该位置。
	 */
	public void seekTo(long msec) {
		synchronized (mPlayerLock) {

			if (mPlayer != null && mIsPrepared) {
				// Example: duration 60000 and request 90000 seek to 60000; the int cast wraps for
				// values above Integer.MAX_VALUE milliseconds.
				if (msec > getDuration()) {
					msec = getDuration();
				}

				mPlayer.seekTo((int) msec);

				// After the seek, playback may land beyond the buffered part, which is reported as
				// buffering.
				onJudgeBuffering();

				// Cleared so start and pause work again after playback reached the end.
				isCompleted = false;

			} else {
				// Recorded for later and exposed through getSeekWhenPrepared.
				mSeekWhenPrepared = msec;
			}
		}
	}

	public void setCacheFileDir(String dir) {
		mCacheFileDir = dir;
	}
	
	public void setDisplay(SurfaceHolder surfaceHolder) {
		try {
			if (mPlayer != null) {
				mPlayer.setDisplay(surfaceHolder);
			}
		} catch (Exception e) {

		}

	}
	
	public void setPlayerListener(IPlayerListener playerlistener) {

		mPlayerListener = playerlistener;
	}

	public void setVideoChroma(int chroma) {
		mVideoChroma = chroma;
	}


	public void start() {
		synchronized (mPlayerLock) {
			// Refused after completion or error as well as before prepare; each refusal records a
			// start request instead.
			if (mPlayer != null && mIsPrepared && !isCompleted && !isError) {
				mPlayer.start();
				if (mPlayerListener != null) {
					mPlayerListener.onStarted();
				}

				isPauseByUser = false;
				isPauseWhenBuffering = false;
				mStartWhenPrepared = false;
			}else {
				mStartWhenPrepared = true;
			}

		}
		Log.d(TAG, "startVideo end");
	}

	public void stopPlayback() {
		synchronized (mPlayerLock) {
			if (mPlayer != null) {
				mIsPrepared = false;

				// The display is detached before release, and mIsPrepared is cleared first so
				// other calls stop using the engine.
				mPlayer.setDisplay(null);
				mPlayer.release();
				mPlayer = null;

			}
		}
	}

}
