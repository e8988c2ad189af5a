/*
 * Opens the front or back camera through the android.hardware.Camera API and sets it up with a
 * preview size, an fps range, the NV21 format, focus, stabilization and display orientation. It
 * then builds one of three capture paths once a preview surface arrives: a GPU renderer
 * (offRender), a hardware encoder (mPureHardEncodeWay), or raw NV21 preview callbacks. For the raw
 * and GPU paths, a Timer task copies the newest frame into a pooled array at the configured frame
 * rate and queues it. A VideoEncodeRun thread drains that queue into native PushData, and
 * hardware-encoded output goes to PushEncodedData. Every native call shares the handle from
 * Initialize. startCamera must run before the surface callbacks because they read mVideoConfig and
 * mPreview, and status changes reach the caller through statusListener, mostly posted on the
 * caller's Handler.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;

import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.DoublescreenRender;
import com.duowan.mobile.media.utils.MaxFrameRateWhiteList;
import com.duowan.mobile.mediaproxy.CameraStatusListener.FailReason;
import com.duowan.mobile.utils.ByteArrayPool;
import com.duowan.mobile.utils.VideoSizeUtils;
import com.duowan.mobile.utils.YLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

public class CameraClient implements Camera.PreviewCallback, SurfaceHolder.Callback,
		TextureView.SurfaceTextureListener, PureHardEncodeWay.OnHardEncodeWaySyncListener {
	/**
	 * Default request of 320x240 at 10 fps. kPreferFrameRate is also the lower bound that
	 * selectPreferredFrameRate scans down to.
	 */
	private final int kPreferVideoWidth = 320;
	private final int kPreferVideoHeight = 240;
	private final int kPreferFrameRate = 10;
	/**
	 * Static default that each new instance copies into mGpuImageRender when it is constructed, so
	 * enableGpuRender only affects clients created after the call.
	 */
	private static boolean sIsGpuRenderEnabled = true;

	private Context mContext = null;
	private Handler mCallerThreadHandler = null;
	/**
	 * Native handle returned by Initialize and passed to every native push. Uninitialize frees it
	 * in release().
	 */
	long mCameraCtx = 0;
	/**
	 * Static, so one open camera is shared by all instances of this class.
	 */
	static Camera mCamera = null;
	/**
	 * Holds a facing constant, not a camera index. setCameraDisplayOrientation compares it against
	 * CameraInfo.facing.
	 */
	private int mCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
	VideoPreview mPreview = null;
	private boolean mCanTorch = false;
	private boolean mTorchOn = false;

	/**
	 * Gate checked by PreviewPushTask on every tick; while false, no frame is queued or encoded.
	 */
	boolean mIsEncoderStarted = false;
	private int mVideoWidth = kPreferVideoWidth;
	private int mVideoHeight = kPreferVideoHeight;
	private int mFrameRate = kPreferFrameRate;
	/**
	 * Display orientation computed by setCameraDisplayOrientation. When it is 90 or 270,
	 * startCamera swaps width and height in VideoConfig, and setRotateAngle derives mRotateAngle
	 * from it.
	 */
	private int mFrameRotation = 90;
	private int mRotateAngle = 90;
	int mBitRate = 800;
	boolean mUseHardwareEncode = false;
	int mEncodeRotation = 0;
	/**
	 * Latest filled NV21 buffer from onPreviewFrame. It is swapped only under mBufPushLock so the
	 * timer task never copies a buffer halfway through a swap.
	 */
	byte[] mPreviewBuf = null;
	/**
	 * Tick count taken when mPreviewBuf was last filled. PreviewPushTask compares it with its own
	 * prevPts to skip a frame it has already queued.
	 */
	long mPreviewTs = 0;
	final Object mBufPushLock = new Object();
	/**
	 * Unbounded queue from PreviewPushTask (producer) to VideoEncodeRun (consumer). It is
	 * recreated with a new consumer every time the pipeline starts.
	 */
	LinkedBlockingQueue<VideoRawFrame> sqframe = null;
	/**
	 * Pool of five arrays, each the size of one NV21 preview frame. It is rebuilt in startCamera
	 * for the current preview size.
	 */
	ByteArrayPool framePool = null;
	DoublescreenRender offRender = null;
	boolean mGpuImageRender = sIsGpuRenderEnabled;
	private boolean mGpuImageRender2 = false;
	/**
	 * Guards creation, use and release of offRender, and the stored TextureView surface texture,
	 * across the timer thread and the lifecycle callbacks.
	 */
	final Object mGpuRenderSwitchLock = new Object();
	private SurfaceTexture mTextureviewSurfaceTexture = null;
	/**
	 * Preview size chosen by selectPreferredSize when the camera is opened.
	 */
	int mPreviewWidth;
	int mPreviewHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	/**
	 * Starts as the requested video size, serves as the preference for the preview size, then is
	 * replaced by the CalcFitSize result.
	 */
	private int mVidEncoderWidth;
	private int mVidEncoderHeight;
	/**
	 * Display rotation in degrees (0, 90, 180 or 270). mRotation below holds the camera sensor
	 * orientation; both are set by setCameraDisplayOrientation.
	 */
	private int mDegrees;
	private int mRotation;

	/**
	 * Held while the camera is released or its preview is torn down, and while the timer and
	 * consumer are stopped alongside it.
	 */
	final Object mCameraReleasLock = new Object();
	AtomicBoolean mIsCameraStarted = new AtomicBoolean(false);
	/**
	 * Set by startCamera while it runs so that a second concurrent start returns at once.
	 */
	AtomicBoolean mIsCameraStarting = new AtomicBoolean(false);
	TextureMovieEncoder.VideoConfig mVideoConfig;
	TextureMovieEncoder.WaterMark mWaterMark;

	PureHardEncodeWay mPureHardEncodeWay;
	Timer mTim;
	PreviewPushTask mPreviewPushTask;
	VideoEncodeRun veRun;

	CameraStatusListener statusListener = null;

	/**
	 * Passes the CPU count to the native side, which returns the context used by all later pushes.
	 */
	public CameraClient(Context context, Handler callerThreadHandler) {
		mContext = context;
		mCallerThreadHandler = callerThreadHandler;
		int cpuCount = Runtime.getRuntime().availableProcessors();
		YLog.debug(this, "CPU number %d", cpuCount);
		mCameraCtx = Initialize(cpuCount);
		YLog.debug(this, "YCamera created, context %d.", mCameraCtx);
	}

	private native long Initialize(int cpuCount);
	private native int Uninitialize(long context);
	/**
	 * Raw frame push. angle is the rotation applied to raw preview frames; the GPU path passes 0
	 * with isTextureRenderType true.
	 */
	final native int PushData(long context, byte[] data, int length, long ts, int w, int h,  int angle, boolean isTextureRenderType);
	private native int PushEncodedData(long context, ByteBuffer data, int length, int offset, long pts, long dts, int flag);
	private native void PushHardwareEncoderVideoInfo(long context, int vw, int vh, int vfps, int vrate);
	private native void PushCameraPreviewInfo(long context, int vw, int vh, int vfps);
	/**
	 * Native size fit whose result becomes the encoder size after a preview size is chosen.
	 */
	public static native Size CalcFitSize(int inputWidth, int inputHeight, int maxWidth, int maxHeight);

	/**
	 * Replays the last startCamera arguments stored in fields. switchRender uses it to restart
	 * with a different render mode.
	 */
	private void doStartCamera() {
		startCamera(mCameraType, mVideoWidth, mVideoHeight, mFrameRate, mBitRate, (mUseHardwareEncode ? 1 : 0), mEncodeRotation);
	}

	private void doStopCamera() {
		stopCamera();
	}

	public static void enableGpuRender(boolean enable) {
		sIsGpuRenderEnabled = enable;
	}

	/**
	 * Calls Camera.getNumberOfCameras through reflection and returns 0 if the lookup or the call
	 * throws.
	 */
	private int getCameraCount() {
		int camera_count = 0;
		try {
			Class<?> cameraClass = Class.forName("android.hardware.Camera");
			Method numberOfCameras = cameraClass.getMethod("getNumberOfCameras");
			if (numberOfCameras != null) {
				camera_count = (Integer) numberOfCameras.invoke(null);
			}
		}
		catch (Exception e) {
			YLog.error(this, e.getMessage());
		}
		return camera_count;
	}

	/**
	 * Picks the supported range with the highest maximum, breaking ties by the lowest minimum. For
	 * example, {15000,15000}, {7000,30000} and {30000,30000} give {7000,30000}: the second wins on
	 * max, and the third ties on max but has a higher min, so the current pick is kept. An empty
	 * list returns null.
	 */
	private static int[] getMaxFrameRateRange(Camera.Parameters parameters) {
		List<int[]> frameRates = parameters.getSupportedPreviewFpsRange();
		int[] frameRate = null;
		for (int[] rate : frameRates) {
			if (frameRate != null) {
				if (rate[1] < frameRate[1] || (rate[1] == frameRate[1] && rate[0] >= frameRate[0])) {
					rate = frameRate;
				}
			}
			frameRate = rate;
		}
		return frameRate;
	}

	/**
	 * Treats two or more cameras as having a front camera; the actual facing search happens in
	 * openFrontCamera.
	 */
	private boolean hasFrontCamera() {
		return getCameraCount() >= 2;
	}

	/**
	 * Releases any camera still held, finds the first front-facing id by reflection and opens it.
	 * The loop runs at most twice: a whitelisted device first tries a fixed max-fps range, and any
	 * failure retries once with the full range. A second failure posts onOpenCameraFailed and
	 * leaves mCamera null.
	 */
	private void openFrontCamera() {
		synchronized (mCameraReleasLock) {
			if (mCamera != null) {
				// On API levels above 8 the camera is reconnected before release, with a reconnect
				// error only logged.
				if (Build.VERSION.SDK_INT > 8) {
					try {
						mCamera.reconnect();
					}
					catch (Exception e) {
						YLog.error(this, e.getMessage());
					}
				}
				mCamera.release();
				mCamera = null;
			}
		}
		if (hasFrontCamera()) {
			// force the max preview fps first where whitelisted
			int startPos = 0;
			if (MaxFrameRateWhiteList.isFrontCameraForceMaxFrameRateSupported()) {
				startPos = 1;
			}
			while (true) {
				try {
					String YCameraClass = "android.hardware.Camera";
					Class<?> cameraClass = Class.forName(YCameraClass);
					if (cameraClass == null) {
						YLog.error(this, "Open front camera failed, camera class is not found!");
						return;
					}
					Class<?> cameraInfoClass = Class.forName(YCameraClass + "$CameraInfo");
					if (cameraInfoClass == null) {
						YLog.error(this, "Open front camera failed, camera info class is not found!");
						return;
					}
					Method getCameraInfo = cameraClass.getMethod("getCameraInfo", int.class, cameraInfoClass);
					if (getCameraInfo == null) {
						YLog.error(this, "Open front camera failed, getCameraInfo method is not found!");
						return;
					}
					// A single CameraInfo object is reused for every getCameraInfo call in the
					// scan below.
					Object cameraInfo = cameraInfoClass.newInstance();
					Field facingField = cameraInfo.getClass().getField("facing");
					int cameraInfoFacing = CameraInfo.CAMERA_FACING_FRONT;
					int cameraID = -1;
					int cameraCount = getCameraCount();
					for (int id = 0; id < cameraCount; id++) {
						getCameraInfo.invoke(null, id, cameraInfo);
						if (facingField.getInt(cameraInfo) == cameraInfoFacing) {
							cameraID = id;
							break;
						}
					}
					if (cameraID == -1) {
						YLog.error(this, "Front camera is not found!");
						return;
					}
					Method open = cameraClass.getMethod("open", int.class);
					if (open == null) {
						YLog.error(this, "Open front camera failed, open method is not found!");
						return;
					}
					mCamera = (Camera) open.invoke(null, cameraID);
					Parameters rawParameters = mCamera.getParameters();
					mCanTorch = supportTorch(rawParameters);
					// The preference here is the requested video size, because startCamera copies
					// it into mVidEncoderWidth and mVidEncoderHeight before opening.
					Camera.Size previewSize = selectPreferredSize(rawParameters,
							mVidEncoderWidth, mVidEncoderHeight);
					mPreviewWidth = previewSize.width;
					mPreviewHeight = previewSize.height;
					final Size size = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
					mVidEncoderWidth = size.width;
					mVidEncoderHeight = size.height;
					rawParameters.setPreviewSize(previewSize.width, previewSize.height);
					int[] fpsRange = getMaxFrameRateRange(rawParameters);
					if (fpsRange != null) {
						// startPos picks the lower bound. With a range of {7000,30000}, 1 sets
						// 30000..30000 (a fixed maximum) and 0 sets 7000..30000.
						rawParameters.setPreviewFpsRange(fpsRange[startPos], fpsRange[1]);
					}
					rawParameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
					if (rawParameters.getSupportedFocusModes().contains("continuous-video")) {
						rawParameters.setFocusMode("continuous-video");
					}
					if (Build.VERSION.SDK_INT >= 15) {
						if (rawParameters.isVideoStabilizationSupported())
							rawParameters.setVideoStabilization(true);
					}
					mCamera.setParameters(rawParameters);
					// Also records mFrameRotation, mDegrees and mRotation, which startCamera and
					// the surface callbacks read later.
					setCameraDisplayOrientation(mCameraType, mCamera);
					YLog.info(this, "open front camera, width: " + mPreviewWidth + ", height: " + mPreviewHeight + ", framerate: " + mFrameRate);
					break;
				}
				catch (final Exception e) {
					if (e != null) {
						YLog.error(this, e.getMessage());
					}
					// A half-configured camera is released before any retry so the next attempt
					// can open the device again.
					synchronized (mCameraReleasLock) {
						if (mCamera != null) {
							if (Build.VERSION.SDK_INT > 8) {
								try {
									mCamera.reconnect();
								}
								catch (Exception ex) {
									YLog.error(this, ex.getMessage());
								}
							}
							mCamera.release();
							mCamera = null;
						}
					}
					// First failure with the fixed max range: fall back to the full range and loop
					// once more.
					if (1 == startPos) {
						startPos = 0;
						YLog.info(this, "cannot use max preview fps");
					}
					else {
						// Second failure: report it on the caller's thread and stop trying.
						mCallerThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								if (statusListener != null) {
									final String info = e != null ? e.getMessage() : "maybe setParameters failed";
									statusListener.onOpenCameraFailed(FailReason.UNKNOWN, info);
								}
							}
						});
						break;
					}
				}
			}
		}
		else {
			YLog.error(this, "Open front camera failed, camera is not found!");
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onOpenCameraFailed(CameraStatusListener.FailReason.NO_FRONT_CAMERA, "No Front Camera");
					}
				}
			});
		}
	}

	/**
	 * Same open sequence as the front camera, but Camera.open() without an id picks the default
	 * back camera. If it returns null, the getParameters call below throws and takes the same
	 * retry-then-report path.
	 */
	private void openRearCamera() {
		synchronized (mCameraReleasLock) {
			if (mCamera != null) {
				if (Build.VERSION.SDK_INT > 8) {
					try {
						mCamera.reconnect();
					}
					catch (Exception e) {
						YLog.error(this, e.getMessage());
					}
				}
				mCamera.release();
				mCamera = null;
			}
		}
		int startPos = 0;
		// Uses the back-camera whitelist to decide whether the first attempt forces the max fps.
		if (MaxFrameRateWhiteList.isBackCameraForceMaxFrameRateSupported()) {
			startPos = 1;
		}
		while (true) {
			try {
				mCamera = Camera.open();
				Parameters rawParameters = mCamera.getParameters();
				mCanTorch = supportTorch(rawParameters);
				Camera.Size previewSize = selectPreferredSize(rawParameters, mVidEncoderWidth, mVidEncoderHeight);
				mPreviewWidth = previewSize.width;
				mPreviewHeight = previewSize.height;
				final Size size = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
				mVidEncoderWidth = size.width;
				mVidEncoderHeight = size.height;
				rawParameters.setPreviewSize(previewSize.width, previewSize.height);
				int[] fpsRange = getMaxFrameRateRange(rawParameters);
				if (fpsRange != null) {
					rawParameters.setPreviewFpsRange(fpsRange[startPos], fpsRange[1]);
				}
				rawParameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
				if (rawParameters.getSupportedFocusModes().contains("continuous-video")) {
					rawParameters.setFocusMode("continuous-video");
				}
				if (Build.VERSION.SDK_INT >= 15) {
					if (rawParameters.isVideoStabilizationSupported())
						rawParameters.setVideoStabilization(true);
				}
				mCamera.setParameters(rawParameters);
				setCameraDisplayOrientation(mCameraType, mCamera);
				YLog.info(this, "open back camera, width: " + mPreviewWidth + ", height: " + mPreviewHeight + ", framerate: " + mFrameRate);
				break;
			}
			catch (final Exception e) {
				YLog.error(this, e.getMessage());
				synchronized (mCameraReleasLock) {
					if (mCamera != null) {
						if (Build.VERSION.SDK_INT > 8) {
							try {
								mCamera.reconnect();
							}
							catch (Exception ex) {
								YLog.error(this, ex.getMessage());
							}
						}
						mCamera.release();
						mCamera = null;
					}
				}
				if (1 == startPos) {
					startPos = 0;
					YLog.info(this, "cannot use max preview fps");
				}
				else {
					mCallerThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							if (statusListener != null) {
								final String info = e != null ? e.getMessage() : "maybe setParameters failed";
								statusListener.onOpenCameraFailed(FailReason.UNKNOWN, info);
							}
						}
					});
					break;
				}
			}
		}
	}

	/**
	 * Sorts the list in place, highest first, and keeps the smallest rate that is still at least
	 * kPreferFrameRate. For example, [30,15,10,7] gives offsets 20, 5 and 0, so the result is 10.
	 * If every rate is below 10 the scan stops at once and index 0 (the highest rate) is returned;
	 * an empty list makes get(0) throw.
	 */
	private int selectPreferredFrameRate(Camera.Parameters parameters) {
		int framerate = 0;
		List<Integer> supportedFramerates = parameters.getSupportedPreviewFrameRates();
		// order by framerate desc
		Collections.sort(supportedFramerates, new Comparator<Integer>() {
			public int compare(Integer s1, Integer s2) {
				return s2.intValue() - s1.intValue();
			}
		});

		int minOffset = Integer.MAX_VALUE;
		int preferIndex = 0;
		int index = 0;
		for (Integer f : supportedFramerates) {
			if (f.intValue() < kPreferFrameRate) {
				break;
			}
			if (f - kPreferFrameRate < minOffset) {
				minOffset = f.intValue() - kPreferFrameRate;
				preferIndex = index;
			}
			index++;
		}
		framerate = supportedFramerates.get(preferIndex);
		return framerate;
	}

	/**
	 * Chooses the size whose aspect ratio is closest to the preferred one. Ratios within 0.1 of
	 * the current best are compared by a score: a size at or above the preferred w+h scores 10000
	 * minus the excess, and a size below keeps its negative shortfall. For a 320x240 preference,
	 * 640x480 scores 9440, 320x240 scores 10000 and wins, and 176x144 (ratio off by 0.11) is
	 * skipped. An empty list returns null.
	 */
	public static Camera.Size selectPreferredSize(Camera.Parameters parameters,
			int prefer_width, int prefer_height) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		// log supported sizes for debug
		int size = sizes.size();
		for (int i = 0; i < size; i++) {
			Camera.Size framerate = sizes.get(i);
			YLog.info(CameraClient.class.getSimpleName(), "camera preview size: "
					+ framerate.width + "x" + framerate.height);
		}
		// Starting at 10.0 lets the first size always win the ratio comparison.
		double min_distance = 10.0;
		double prefer_size = -10000;
		Camera.Size prefer_camera_size = null;
		for (Camera.Size format : sizes) {
			double current_ratio = (double) prefer_width
					/ (double) prefer_height;
			double ratio = (double) format.width / (double) format.height;
			double distance = Math.abs(ratio - current_ratio);
			double size_distance = (double) format.width + (double) format.height
					- (double) prefer_width - (double) prefer_height;
			size_distance = size_distance >= 0 ? 10000 - size_distance : size_distance;
			if (Math.abs(min_distance - distance) < 0.1) {
				if (size_distance > prefer_size) {
					min_distance = distance;
					prefer_size = size_distance;
					prefer_camera_size = format;
				}
			}
			else if (min_distance > distance) {
				min_distance = distance;
				prefer_size = size_distance;
				prefer_camera_size = format;
			}
		}
		return prefer_camera_size;
	}

	/**
	 * Maps the frame orientation and facing to the angle used for raw frames: a front camera gets
	 * 90→270 and 270→90, a back camera keeps 90 or 270, and any other value (0 or 180) gives 0. It
	 * must run before a VideoEncodeRun is built, since the consumer captures the angle at
	 * construction.
	 */
	private void setRotateAngle() {
		if (mFrameRotation == 90 || mFrameRotation == 270) {
			if (mFrameRotation == 90) {
				if (mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT)
					mRotateAngle = 270;
				else
					mRotateAngle = 90;
			}
			else if (mFrameRotation == 270) {
				if (mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT)
					mRotateAngle = 90;
				else
					mRotateAngle = 270;
			}
		}
		else {
			mRotateAngle = 0;
		}
	}

	/**
	 * Returns the encode size once startCamera has built mVideoConfig (swapped for portrait),
	 * otherwise the requested width.
	 */
	public int getDstWidth() {
		if (null != mVideoConfig) {
			return mVideoConfig.mEncodeWidth;
		}
		return mVideoWidth;
	}

	public int getDstHeight() {
		if (null != mVideoConfig) {
			return mVideoConfig.mEncodeHeight;
		}
		return mVideoHeight;
	}

	public static class Size {
		public int width;
		public int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * A frame whose data is null is the exit marker that VideoEncodeRun stops on.
	 */
	static class VideoRawFrame {
		public byte[] data;
		public long pts;
	}

	/**
	 * Runs on the Timer thread once per period of 1000/mFrameRate ms, truncated (for example, 15
	 * fps gives 66 ms). Hardware encoding only triggers encodeFrame; the other paths queue a
	 * pooled copy for VideoEncodeRun.
	 */
	class PreviewPushTask extends TimerTask {
		long prevPts = 0;

		@Override
		public void run() {
			if (mIsEncoderStarted) {
				// The hardware encoder is preferred over offRender when both exist; no queue is
				// used on this path.
				if (mUseHardwareEncode) {
					if (mPureHardEncodeWay != null) {
						mPureHardEncodeWay.encodeFrame();
					}
					else if (offRender != null) {
						offRender.encodeFrame();
					}
				}
				else {
					// Unlocked snapshot used only for the cheap "new frame?" test; the copy
					// re-reads the buffer under the lock.
					byte[] buffer = mPreviewBuf;
					// The GPU path always tries to read back a frame, while the raw path only
					// proceeds when onPreviewFrame has delivered a newer timestamp.
					if (mGpuImageRender || (buffer != null && prevPts != mPreviewTs)) {
						byte[] frameData;
						VideoRawFrame frame = new VideoRawFrame();
						// A null array means all five pool arrays are in flight, so this tick is
						// dropped.
						frameData = framePool.BorrowByteArray();

						if (frameData == null) {
							YLog.error(CameraClient.this, "Can't BorrowByteArray");
							return;
						}
						if (!mGpuImageRender) {
							prevPts = mPreviewTs;
							frame.pts = mPreviewTs;
							synchronized (mBufPushLock) {
								buffer = mPreviewBuf;
								// A missing buffer, or one whose length differs from the pool size
								// (as after a preview size change), returns the array and skips
								// the tick.
								if (buffer != null
										&& frameData.length == buffer.length) {
									System.arraycopy(buffer, 0, frameData, 0, buffer.length);
								}
								else {
									framePool.ReturnByteArray(frameData);
									return;
								}
							}
						}
						else {
							boolean iff = false;

							// Holding the render lock keeps stopCamera or switchRender2 from
							// releasing offRender during the readback. The timestamp is taken at
							// readback time, because the GPU path has no camera callback
							// timestamp.
							synchronized (mGpuRenderSwitchLock) {
								if (null == offRender) {
									framePool.ReturnByteArray(frameData);
									return;
								}
								mPreviewTs = ChannelSession.getTickCountLong();
								iff = offRender.getPreviewData(frameData);
							}

							// A false return from getPreviewData means no frame was read back, so
							// the borrowed array goes back to the pool.
							if (!iff) {
								framePool.ReturnByteArray(frameData);
								return;
							}

							frame.pts = mPreviewTs;
						}

						frame.data = frameData;

						// The queue has no bound, so put does not wait. Any failure returns the
						// array so the pool does not shrink.
						try {
							sqframe.put(frame);
						}
						catch (Throwable e) {
							YLog.error(CameraClient.this, e);
							framePool.ReturnByteArray(frameData);
						}
					}
				}
			}
		}
	}

	/**
	 * Consumer thread body that takes frames from its own queue and pushes them to native code.
	 * pushExitMsg sets isExit and enqueues a null-data frame so that a take() blocked on an empty
	 * queue wakes up. Once isExit is set, the loop ends at the next take, whatever frame that
	 * returns.
	 */
	class VideoEncodeRun implements Runnable {
		boolean isExit = false;
		LinkedBlockingQueue<VideoRawFrame> qframe;
		int rotateAngle;

		public VideoEncodeRun(LinkedBlockingQueue queue, int angle) {
			isExit = false;
			qframe = queue;
			rotateAngle = angle;
		}

		public void pushExitMsg() {
			isExit = true;

			VideoRawFrame dummy = new VideoRawFrame();
			dummy.data = null;

			try {
				qframe.put(dummy);
			}
			catch (Throwable e) {
				YLog.error(CameraClient.this, e);
			}
		}

		public void run() {
			while (true) {

				try {
					byte[] _bt;
					VideoRawFrame _frame;

					_frame = qframe.take();
					_bt = _frame.data;

					if (isExit || _bt == null) {
						break;

					}

					int ret = -1;
					// GPU frames are pushed at the encode size with angle 0 and the texture flag;
					// raw frames are pushed at the preview size with the captured rotateAngle.
					if (mGpuImageRender) {
						ret = PushData(mCameraCtx, _bt, _bt.length, _frame.pts,
								mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, 0, true);
					}
					else {
						ret = PushData(mCameraCtx, _bt, _bt.length, _frame.pts, mPreviewWidth, mPreviewHeight, rotateAngle, false);
					}

					if (ret != 0) {
						YLog.error(CameraClient.this, "Push video data failed!");
					}

					// Only arrays of the pool's size go back to the pool.
					if (framePool.getBufSize() == _bt.length) {
						framePool.ReturnByteArray(_bt);
					}
				}
				catch (Throwable e) {
					YLog.error(CameraClient.this, e);
				}

			}
		}
	}

	/**
	 * Forwards the bitrate to the hardware encoder if present, else to offRender; returns -1 when
	 * neither exists.
	 */
	private int setTargetBitrate(int bitrate) {
		int result = 0;
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.setBitrate(bitrate);
		}
		else if (offRender != null) {
			offRender.setBitrate(bitrate);
		}
		else {
			result = -1;
		}

		return result;
	}

	/**
	 * Maps origin 0–3 to LeftTop, LeftBottom, RightTop or RightBottom; any other value keeps
	 * LeftTop. The watermark is kept in mWaterMark so setCameraST can apply it again to a path
	 * created later. Always returns 0.
	 */
	private int setWaterMark(byte[] rgba32data,
			int width, int height, int offsetx, int offsety, int origin) {
		Constant.WaterMarkOrigin org = Constant.WaterMarkOrigin.LeftTop;

		switch (origin) {
			case 0:
				org = Constant.WaterMarkOrigin.LeftTop;
				break;
			case 1:
				org = Constant.WaterMarkOrigin.LeftBottom;
				break;
			case 2:
				org = Constant.WaterMarkOrigin.RightTop;
				break;
			case 3:
				org = Constant.WaterMarkOrigin.RightBottom;
				break;
		}

		mWaterMark = new TextureMovieEncoder.WaterMark();
		mWaterMark.rgba32data = rgba32data;
		mWaterMark.width = width;
		mWaterMark.height = height;
		mWaterMark.offsetx = offsetx;
		mWaterMark.offsety = offsety;
		mWaterMark.origin = org;

		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
		}
		else if (offRender != null) {
			offRender.setVideoWaterMark(mWaterMark);
		}

		return 0;
	}

	private void startCamera(int cameraType, int VideoWidth,
			int VideoHeight, int VideoFramerate, int VideoBitrate, int useHardwareEncode, int encodeRotation) {

		// getAndSet rejects a second start while one is in progress. The finally block clears
		// the flag on every exit of the accepted call, including an early return.
		if (mIsCameraStarting.getAndSet(true)) {
			return;
		}
		try {

			// Arguments are stored in fields so doStartCamera can replay them and the open methods
			// can read them.
			mCameraType = cameraType;
			mVideoWidth = VideoWidth;
			mVideoHeight = VideoHeight;
			mVidEncoderWidth = VideoWidth;
			mVidEncoderHeight = VideoHeight;
			mFrameRate = VideoFramerate;
			mBitRate = VideoBitrate;
			mUseHardwareEncode = (useHardwareEncode == 1);
			mEncodeRotation = encodeRotation;

			YLog.info(this, "Start camera, type %d width %d height %d framerate %d, rotation %d"
				, mCameraType, mVideoWidth, mVideoHeight, mFrameRate, mFrameRotation);

			// Detaches callbacks from the previous camera before it is released by the open call
			// below.
			if (mCamera != null) {
				mCamera.setPreviewCallback(null);
			}

			// Stops the previous timer and consumer; the surface callbacks start fresh ones.
			if (mTim != null) {
				mTim.cancel();
				mPreviewPushTask.cancel();
				mTim = null;
			}

			if (veRun != null) {
				veRun.pushExitMsg();
			}

			if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
				openRearCamera();
			}
			else {
				openFrontCamera();
			}

			// The open methods have already reported the failure; mIsCameraStarted is not set and
			// no preview is created.
			if (mCamera == null) {
				YLog.error(this, "Camera create failed!");
				return;
			}

			// In portrait both size pairs are passed swapped. For example, encoder 320x240 and
			// preview 640x480 at 90 degrees build VideoConfig(240, 320, 480, 640, ...).
			if (mFrameRotation == 90 || mFrameRotation == 270) {
				mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderHeight,
						mVidEncoderWidth,
						mPreviewHeight,
						mPreviewWidth,
						mFrameRate, mBitRate, mCameraType);
			}
			else {
				mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderWidth,
						mVidEncoderHeight,
						mPreviewWidth,
						mPreviewHeight,
						mFrameRate, mBitRate, mCameraType);
			}

			mIsCameraStarted.set(true);

			// Cleared so that onPreviewFrame allocates its second buffer at the new preview size.
			mPreviewBuf = null;

			// NV21 uses 12 bits per pixel, so a 640x480 preview gives 460800-byte pool arrays. The
			// GPU or hardware path gets a YVideoPreview driven by the SurfaceHolder callbacks
			// below; the raw path gets a TexVideoPreview driven by the SurfaceTexture listener
			// methods.
			if (mGpuImageRender || mUseHardwareEncode) {
				framePool = new ByteArrayPool(5,
						mPreviewWidth * mPreviewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8);
				mPreview = new YVideoPreview(mContext, this);
				mPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
				((YVideoPreview) mPreview).getHolder().addCallback(this);
			}
			else {
				framePool = new ByteArrayPool(5,
						mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8);
				mPreview = new TexVideoPreview(mContext);
				mPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
				((TexVideoPreview) mPreview).setSurfaceTextureListener(CameraClient.this);
			}

			// Hands the new view to the caller; the capture pipeline itself starts only in the
			// surface callbacks registered above.
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onPreviewCreated(mPreview);
					}
				}
			});
				
		}
		finally {
			mIsCameraStarting.set(false);
		}
	}

	/**
	 * Does nothing when no camera is open, and then the listener is not notified. Otherwise it
	 * releases the camera and stops the timer and consumer under the release lock, then frees
	 * offRender under the render lock, then the hardware encoder. onPreviewStopped is called
	 * directly on the current thread, not posted.
	 */
	private void stopCamera() {
		if (mCamera != null) {
			YLog.debug(this, "Stop camera");
			if (Build.VERSION.SDK_INT > 8) {
				try {
					mCamera.reconnect();
				}
				catch (IOException e) {
					YLog.error(this, e.getMessage());
				}
			}

			synchronized (mCameraReleasLock) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;

				if (mTim != null) {
					mTim.cancel();
					mPreviewPushTask.cancel();
					mTim = null;
				}

				if (veRun != null) {
					veRun.pushExitMsg();
				}
			}

			synchronized (mGpuRenderSwitchLock) {
				if (offRender != null) {
					offRender.release();
					offRender = null;
				}
				// Forgetting the surface texture keeps switchRender2 from building a renderer on a
				// stale texture.
				mTextureviewSurfaceTexture = null;
			}

			if (mPureHardEncodeWay != null) {
				mPureHardEncodeWay.release();
				mPureHardEncodeWay = null;
			}

			mIsCameraStarted.set(false);

			if (statusListener != null) {
				statusListener.onPreviewStopped();
			}
		}
	}

	public void setStatusListener(CameraStatusListener listener) {
		statusListener = listener;
	}

	/**
	 * Entered from OnPreviewTextureAvailable. It reapplies any stored watermark to whichever path
	 * exists, then forwards the texture to the hardware encoder on the caller's thread.
	 */
	public void setCameraST(final SurfaceTexture st) {
		if (mWaterMark != null) {
			if (mPureHardEncodeWay != null) {
				mPureHardEncodeWay.setVideoWaterMark(mWaterMark);

			}
			else if (offRender != null) {
				offRender.setVideoWaterMark(mWaterMark);
			}

		}

		mCallerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mPureHardEncodeWay != null) {
					mPureHardEncodeWay.OnPreviewTextureAvailable(st);
				}
				// Without a hardware encode way the texture is only drawn by the GPU renderer;
				// the status listener has no callback for it.
			}
		});

	}

	/**
	 * Only applied in GPU mode with a live renderer, under the render lock.
	 */
	public void setGPUImageFilter(GPUImageFilter filter) {
		if (mGpuImageRender) {
			synchronized (mGpuRenderSwitchLock) {
				if (offRender != null) {
					offRender.setParm(filter, 0);
				}
			}
		}
	}

	/**
	 * Full restart: the camera is closed and reopened with the stored arguments so startCamera can
	 * pick the preview view type for the new mode.
	 */
	public void switchRender(boolean toGpuRender) {
		if (mGpuImageRender != toGpuRender) {
			mGpuImageRender = toGpuRender;

			doStopCamera();
			doStartCamera();
		}
	}

	/**
	 * Switches render mode without reopening the camera. Switching to GPU stops the raw preview
	 * and pipeline, then builds offRender on the stored TextureView texture if one exists.
	 * Switching away frees offRender and restarts either a new hardware encoder or raw preview
	 * callbacks on that texture. Either way, a new queue, consumer thread and timer start at the
	 * end, even when no camera is open.
	 */
	public void switchRender2(boolean toGpuRender) {
		if (mGpuImageRender == toGpuRender) {
			return;
		}
		mGpuImageRender = toGpuRender;
		mGpuImageRender = toGpuRender;

		if (mGpuImageRender) {
			synchronized (mCameraReleasLock) {
				if (mCamera != null) {
					mCamera.stopPreview();
					try {
						mCamera.setPreviewTexture(null);
					}
					catch (IOException e) {
						YLog.error(CameraClient.this, e.getMessage());
					}
					mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
					mPreview.adjustScale();
					if (mTim != null) {
						mTim.cancel();
						mPreviewPushTask.cancel();
						mTim = null;
					}

					if (veRun != null) {
						veRun.pushExitMsg();
					}
				}

				synchronized (mGpuRenderSwitchLock) {
					// No renderer is built until a TextureView texture has been recorded by
					// onSurfaceTextureAvailable.
					if (offRender == null && mTextureviewSurfaceTexture != null) {
						offRender = new DoublescreenRender(mCallerThreadHandler, CameraClient.this,
								mDegrees, CameraClient.this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
						offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
						offRender.setOutPicParm(mVidEncoderWidth, mVidEncoderHeight,
								(mCameraType == CameraInfo.CAMERA_FACING_FRONT), mRotation);
						offRender.handleSurfaceTextureAvailable(mTextureviewSurfaceTexture,
								mSurfaceWidth, mSurfaceHeight);
					}
				}
			}
		}
		else {
			synchronized (mCameraReleasLock) {
				if (mCamera != null) {
					if (mTim != null) {
						mTim.cancel();
						mPreviewPushTask.cancel();
						mTim = null;
					}

					if (veRun != null) {
						veRun.pushExitMsg();
					}

					synchronized (mGpuRenderSwitchLock) {
						if (offRender != null) {
							offRender.release();
							offRender = null;
						}
					}

					mCamera.stopPreview();
					try {
						mCamera.setPreviewTexture(null);
					}
					catch (IOException e) {
						YLog.error(CameraClient.this, e.getMessage());
					}

					if (mUseHardwareEncode) {
						if (mPureHardEncodeWay != null) {
							mPureHardEncodeWay.release();
							mPureHardEncodeWay = null;
						}
						mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
								mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
						mPureHardEncodeWay = new PureHardEncodeWay(
								mTextureviewSurfaceTexture, mSurfaceWidth, mSurfaceHeight, CameraClient.this, mVideoConfig, mEncodeRotation);
					}
					else {
						mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
								mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
						mPreview.adjustScale();
						try {
							mCamera.setPreviewTexture(mTextureviewSurfaceTexture);
							mCamera.startPreview();
							mCamera.setPreviewCallbackWithBuffer(CameraClient.this);
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
									* ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);

						}
						catch (Exception e) {
							YLog.error(CameraClient.this, e.getMessage());
						}
					}
				}
			}
		}
		// The consumer reuses the mRotateAngle from the last surface callback, which is not
		// recomputed here.
		sqframe = new LinkedBlockingQueue<VideoRawFrame>();
		veRun = new VideoEncodeRun(sqframe, mRotateAngle);
		Thread videoThread = new Thread(veRun);

		mTim = new Timer();
		mPreviewPushTask = new PreviewPushTask();
		mTim.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
		videoThread.start();
	}

	/**
	 * Turning it off resets the renderer to a plain GPUImageFilter with index 0.
	 */
	public void switchRender3(boolean enable) {
		if (mGpuImageRender2 != enable) {
			mGpuImageRender2 = enable;

			mGpuImageRender2 = enable;

			if (!mGpuImageRender2) {
				if (offRender != null) {
					offRender.setParm(new GPUImageFilter(), 0);
				}
			}
		}
	}

	/**
	 * Needs mVideoConfig, so it must come after a successful startCamera.
	 */
	public void NotifyCameraFps(float fps) {
		PushCameraPreviewInfo(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight, fps);
	}

	/**
	 * Rounds fps to the nearest integer by adding 0.5 and truncating, so 14.6 becomes 15.
	 */
	public void PushCameraPreviewInfo(int width, int height, float fps) {
		PushCameraPreviewInfo(mCameraCtx, width, height, (int) (fps + 0.5));
	}

	/**
	 * fps and bitrate are rounded the same way before reaching native code.
	 */
	public void PushHardwareEncoderVideoInfo(int width, int height, float fps, float bitrate) {
		PushHardwareEncoderVideoInfo(mCameraCtx, width, height, (int) (fps + 0.5), (int) (bitrate + 0.5));
	}

	/**
	 * Starts the pipeline when a TextureView surface texture becomes available. It records the
	 * texture and size for switchRender2, then starts offRender, the hardware encoder, or raw
	 * preview with one callback buffer (onPreviewFrame adds a second). The timer and consumer
	 * thread start in every branch. Any exception, such as an IOException from setPreviewTexture,
	 * is reported as onOpenCameraFailed.
	 */
	@Override
	public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width,
			final int height) {

		mPreview.setSurfaceSize(width, height);

		try {
			// Must run before VideoEncodeRun is built, since the consumer captures mRotateAngle.
			setRotateAngle();

			sqframe = new LinkedBlockingQueue<VideoRawFrame>();
			veRun = new VideoEncodeRun(sqframe, mRotateAngle);
			Thread videoThread = new Thread(veRun);

			mTextureviewSurfaceTexture = surfaceTexture;
			mSurfaceHeight = height;
			mSurfaceWidth = width;

			if (mGpuImageRender) {
				synchronized (mGpuRenderSwitchLock) {
					// A renderer that is already alive is kept, and none is built without an open
					// camera.
					if (offRender == null) {
						if (mCamera != null) {
							offRender = new DoublescreenRender(mCallerThreadHandler,this,mDegrees,this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
							offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
							offRender.setOutPicParm(mVidEncoderWidth, mVidEncoderHeight,
									(mCameraType == CameraInfo.CAMERA_FACING_FRONT), mRotation);
							mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
							offRender.handleSurfaceTextureAvailable(surfaceTexture, width, height);
						}
					}
				}
			}
			else {
				if (mUseHardwareEncode) {
					mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
					mPureHardEncodeWay = new PureHardEncodeWay(
							surfaceTexture, width, height, this, mVideoConfig, mEncodeRotation);
				}
				else {
					mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
					synchronized (mCameraReleasLock) {
						if (mCamera != null) {
							mCamera.setPreviewTexture(surfaceTexture);
							mCamera.startPreview();
							mCamera.setPreviewCallbackWithBuffer(this);
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
								* ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
						}
					}
				}
			}

			mTim = new Timer();
			mPreviewPushTask = new PreviewPushTask();
			mTim.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
			videoThread.start();

			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onPreviewStartSuccess();
					}
				}
			});
		}
		catch (Exception ex) {
			YLog.error(this, ex.getMessage());
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onOpenCameraFailed(FailReason.UNKNOWN, "Can not start camera");
					}
				}
			});
		}

	}

	/**
	 * Passes the new size and scale mode to whichever path exists, then records the size for later
	 * renderer or encoder creation.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
			int width, int height) {
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());
		}

		if (offRender != null) {
			offRender.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());
		}

		mSurfaceWidth = width;
		mSurfaceHeight = height;
		mPreview.adjustScale();
	}

	/**
	 * Releases the renderer and encoder, and stops the preview, timer and consumer, but keeps the
	 * camera open. Returning true tells the TextureView it may release the SurfaceTexture, since
	 * nothing renders to it any more.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {

		YLog.info(CameraClient.this, "releaseOrder onSurfaceTextureDestroyed timestamp = "
				+ System.currentTimeMillis()
				+ ", threadId = " + Thread.currentThread().getId());

		if (offRender != null) {
			offRender.release();
			offRender = null;
		}

		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.release();
			mPureHardEncodeWay = null;
		}

		synchronized (mCameraReleasLock) {
			if (mCamera != null) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();

				if (mTim != null) {
					mTim.cancel();
					mPreviewPushTask.cancel();
					mTim = null;
				}

				if (veRun != null) {
					veRun.pushExitMsg();
				}
			}
		}

		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	/**
	 * Double buffering: the first call allocates a second buffer, and each call hands the
	 * previously held buffer back to the camera and keeps the new data as the latest frame. The
	 * camera == mCamera check drops callbacks from a camera that has since been replaced.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (data != null && camera == mCamera) {
			synchronized (mBufPushLock) {
				if (mPreviewBuf == null) {
					mPreviewBuf = new byte[mPreviewHeight * mPreviewWidth
							* ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
				}
				camera.addCallbackBuffer(mPreviewBuf);

				mPreviewBuf = data;
				mPreviewTs = ChannelSession.getTickCountLong();
			}
		}
	}

	/**
	 * Frees the native context. mCameraCtx keeps its old value, so no push may follow.
	 */
	public void release() {
		CameraClient.this.Uninitialize(mCameraCtx);
		YLog.debug(this, "YCamera released.");
	}

	/**
	 * cameraId is a facing constant, matched against each camera's CameraInfo.facing; with no
	 * match the sensor orientation stays 0. A front camera gets (360 - (orientation + degrees) %
	 * 360) % 360, and a back camera gets (orientation - degrees + 360) % 360. For example, a front
	 * sensor at 270 with the display at 0 gives 90, and a back sensor at 90 with the display at 0
	 * gives 90.
	 */
	public void setCameraDisplayOrientation(
			int cameraId, android.hardware.Camera camera) {
		int result, degrees, phoneRotation;

		Camera.CameraInfo info = new Camera.CameraInfo();
		int orientation = 0;

		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == cameraId) {
				orientation = info.orientation;
				break;
			}
		}

		mRotation = orientation;
		WindowManager wm = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
		switch (wm.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			default:
				degrees = 0;
				break;
		}
		phoneRotation = degrees;

		if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (orientation + degrees) % 360;
			result = (360 - result) % 360;
		}
		else {
			result = (orientation - degrees + 360) % 360;
		}

		// Keeps the result in 0..359 before it is stored and applied.
		result = 360 + result;
		result = result % 360;

		mDegrees = phoneRotation;
		mFrameRotation = result;

		YLog.info(this, "camera type: %d orientation: %d, ui degrees: %d", cameraId, orientation, phoneRotation);

		camera.setDisplayOrientation(result);
	}

	/**
	 * SurfaceHolder counterpart of onSurfaceTextureAvailable for YVideoPreview, used when GPU
	 * render or hardware encode was active at startCamera. The surface size is fixed at 180x320
	 * until surfaceChanged reports the real one. The GPU branch sizes the renderer from
	 * mVideoConfig (already swapped for portrait) and passes rotation 0.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			setRotateAngle();
			sqframe = new LinkedBlockingQueue<VideoRawFrame>();
			veRun = new VideoEncodeRun(sqframe, mRotateAngle);
			Thread videoThread = new Thread(veRun);

			mSurfaceWidth = 180;
			mSurfaceHeight = 320;

			if (mGpuImageRender) {
				synchronized (mGpuRenderSwitchLock) {
					if (offRender == null) {
						if (mCamera != null) {
							offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
							offRender.setPrevPicSize(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
							offRender.setOutPicParm(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
									(mCameraType == CameraInfo.CAMERA_FACING_FRONT), 0);
							mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
							offRender.handleSurfaceAvailable(holder.getSurface(), mSurfaceWidth, mSurfaceHeight);
						}
					}
				}
			}
			else {
				if (mUseHardwareEncode) {
					mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
					mPureHardEncodeWay = new PureHardEncodeWay(
							holder.getSurface(), mSurfaceWidth, mSurfaceHeight, this, mVideoConfig, mEncodeRotation);
				}
				else {
					mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
					synchronized (mCameraReleasLock) {
						if (mCamera != null) {
							mCamera.setPreviewDisplay(holder);
							mCamera.startPreview();
							mCamera.setPreviewCallbackWithBuffer(this);
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
								* ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
						}
					}
				}
			}

			mTim = new Timer();
			mPreviewPushTask = new PreviewPushTask();
			mTim.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
			videoThread.start();

			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onPreviewStartSuccess();
					}
				}
			});
		}
		catch (Exception ex) {
			YLog.error(this, ex.getMessage());
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onOpenCameraFailed(FailReason.UNKNOWN, "Can not start camera");
					}
				}
			});
		}
	}

	/**
	 * Updates the preview view, then pushes the new size and scale mode to whichever path exists.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		mPreview.setSurfaceSize(width, height);
		
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());
		}

		if (offRender != null) {
			offRender.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());	
		}
	
		mSurfaceWidth = width;
		mSurfaceHeight = height;
		mPreview.adjustScale();
	}

	/**
	 * Same teardown as onSurfaceTextureDestroyed; the camera stays open for a later
	 * surfaceCreated.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (offRender != null) {
			offRender.release();
			offRender = null;
		}
		
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.release();
			mPureHardEncodeWay = null;
		}

		synchronized (mCameraReleasLock) {
			if (mCamera != null) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();

				if (mTim != null) {
					mTim.cancel();
					mPreviewPushTask.cancel();
					mTim = null;
				}

				if (veRun != null) {
					veRun.pushExitMsg();
				}
			}
		}
	}

	/**
	 * The hardware encoder takes precedence; returns null when neither path exists.
	 */
	public Bitmap getPreviewScreenshot() {

		if (mPureHardEncodeWay != null) {
			return mPureHardEncodeWay.getPreviewScreenshot();
		}
	    if(offRender != null) {
	    	return offRender.getPreviewScreenshot();
		}

	    return null;
	}

	/**
	 * Matches any flash mode containing "torch"; a null list (no flash) gives false.
	 */
	private boolean supportTorch(Camera.Parameters params) {
		List<String> flashModes = params.getSupportedFlashModes();
		if (flashModes != null) {
			int size = flashModes.size();
			for (int i = 0; i < size; i++) {
				String flashMode = flashModes.get(i);
				if (flashMode.contains("torch")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Reads the camera's live flash mode, while isTorchOn returns the last value set successfully
	 * by setTorch.
	 */
	public boolean getTorch() {
		if (!mCanTorch || mCamera == null) {
			return false;
		}

		Camera.Parameters params = mCamera.getParameters();
		return "torch".equalsIgnoreCase(params.getFlashMode());
	}

	public boolean isTorchOn() {
		return mTorchOn;
	}

	/**
	 * Returns false only when the torch is unsupported or no camera is open. If setParameters
	 * throws, the error is logged, true is still returned and mTorchOn keeps its old value.
	 */
	public boolean setTorch(boolean isOn) {
		if (!mCanTorch || mCamera == null) {
			return false;
		}

		try {
			Camera.Parameters params = mCamera.getParameters();
			params.setFlashMode(isOn ? "torch" : "off");
			mCamera.setParameters(params);
			mTorchOn = isOn;
		}
		catch (Throwable e) {
			YLog.error(this, e.getMessage());
		}

		return true;
	}

	/**
	 * Each zoom accessor fetches fresh parameters; with no camera open they report false or 0.
	 */
	public boolean isZoomSupported() {
		return mCamera == null ? false : mCamera.getParameters().isZoomSupported();
	}

	public int getMaxZoom() {
		return mCamera == null ? 0 : mCamera.getParameters().getMaxZoom();
	}

	/**
	 * A value the camera rejects makes setParameters throw; the error is logged and the zoom is
	 * left unchanged.
	 */
	public void setZoom(int value) {
		if (mCamera != null) {
			try {
				Parameters params = mCamera.getParameters();
				params.setZoom(value);
				mCamera.setParameters(params);
			}
			catch (Throwable e) {
				YLog.error(this, e);
			}
		}
	}

	public int getZoom() {
		return mCamera == null ? 0 : mCamera.getParameters().getZoom();
	}

	public boolean isCameraStarted() {
		return mIsCameraStarted.get();
	}

	/**
	 * The flag is set even without a camera, so frames flow as soon as one starts. The preview and
	 * encoder info, and the onVideoRecordStarted callback, are sent only when a camera and config
	 * exist.
	 */
	public void startVideoEncoder() {
		mIsEncoderStarted = true;

		if (mCamera != null && mVideoConfig != null) {
			PushCameraPreviewInfo(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight, mFrameRate);
			PushHardwareEncoderVideoInfo(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mFrameRate, mBitRate);
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onVideoRecordStarted();
					}
				}
			});
		}
	}

	/**
	 * Notifies only on the true-to-false transition, so repeated calls post nothing.
	 */
	public void stopVideoEncoder() {
		if (mIsEncoderStarted) {
			mIsEncoderStarted = false;
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (statusListener != null) {
						statusListener.onVideoRecordStopped();
					}
				}
			});
		}
	}

	/**
	 * pts and dts are 0 for the codec header.
	 */
	@Override
	public void OnEncodedHeaderAvailable(ByteBuffer output,
			int outputSize, int offset) {
		// last argument flags the buffer as codec config data
		PushEncodedData(mCameraCtx, output, outputSize, offset, 0, 0, 1);
	}

	/**
	 * Encoder timestamps are passed through unchanged, with flag 0 marking ordinary frame data.
	 */
	@Override
	public void OnEncodedDataAvailable(ByteBuffer output, int outputSize,
			int offset, long presentationTimeUs, long decodingTimeUs) {
		PushEncodedData(mCameraCtx, output, outputSize, offset, presentationTimeUs, decodingTimeUs, 0);
	}

	/**
	 * Hands the encoder's texture to setCameraST, which forwards it on the caller's thread.
	 */
	@Override
	public void OnPreviewTextureAvailable(SurfaceTexture st) {
		setCameraST(st);
	}
}
