/*
 * A FrameLayout that replaces its children with one video view, chosen from the device's decoding
 * and graphics support, and remembers it in mVideoView. The no-argument factories use a hardware
 * view (YTextureVideoView or YSurfaceVideoView) when hardware decoding is enabled and
 * H264DecRender is available. Otherwise they use YGLVideoView when OpenGL ES 2.0 is supported, and
 * YVideoView when it is not. The hwType variants take the hardware choice from the caller instead.
 * getExistingView returns the remembered view or finds one among the children.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.mediaproxy.glutils.tools.GLVersionUtils;
import com.duowan.mobile.mediaproxy.glvideo.YGLVideoView;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.HwCodecConfig;

public class YVideoViewLayout extends FrameLayout {
	
	/**
	 * Last view made by a factory or found by getExistingView. A factory replaces it, and the old
	 * view is only detached by removeAllViews.
	 */
	YSpVideoView mVideoView = null;

	public YVideoViewLayout(Context context) {
		super(context);
		// Each constructor adds a plain SurfaceView placeholder. The factories remove it, and
		// getExistingView skips it because it is not a YSpVideoView.
		addView(new SurfaceView(context));
	}
	public YVideoViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new SurfaceView(context));
	}
	public YVideoViewLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		addView(new SurfaceView(context));
	}
	
	public YSpVideoView clearAndCreateNewViewPreferTextureView() {
		removeAllViews();
		// The instance is fetched and dropped; the hardware choice then uses the static
		// isHwDecodeEnabled together with H264DecRender.IsAvailable.
		HwCodecConfig.getInstance();
		if (HwCodecConfig.isHwDecodeEnabled() && H264DecRender.IsAvailable()) {
			YTextureVideoView lvv = new YTextureVideoView(getContext());
			addView(lvv);
			// Keeps the screen on while this view is displayed.
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YTextureVideoView selected");
		} else if (GLVersionUtils.isGLES20Supported()) {
			YGLVideoView lvv = new YGLVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YGLVideoView selected");
		} else {
			YVideoView lvv = new YVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YVideoView selected");
		}
		return mVideoView;
	}
	
	public YSpVideoView clearAndCreateNewViewPreferTextureView(int hwType) {
		removeAllViews();
		HwCodecConfig.getInstance();
		// hwType 1 selects the texture view without checking decoder availability, and 0 picks GL
		// or the YVideoView fallback. Any other value adds no view and returns whatever mVideoView
		// held before, which removeAllViews has already detached.
		if (hwType == 1) {
			YTextureVideoView lvv = new YTextureVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YTextureVideoView selected");
		} else if (hwType == 0 && GLVersionUtils.isGLES20Supported()) {
			YGLVideoView lvv = new YGLVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YGLVideoView selected");
		} else if (hwType == 0) {
			YVideoView lvv = new YVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YVideoView selected");
		}
		return mVideoView;
	}

	public YSpVideoView clearAndCreateNewViewPreferSurfaceView() {
		// Makes the same choices as the texture-preferring factories, except that the hardware
		// branch builds a YSurfaceVideoView.
		return clearAndCreateNewView();
	}

	public YSpVideoView clearAndCreateNewViewPreferSurfaceView(int hwType) {
		return clearAndCreateNewView(hwType);
	}


	public YSpVideoView clearAndCreateNewView() {
		removeAllViews();
		HwCodecConfig.getInstance();
		if (HwCodecConfig.isHwDecodeEnabled() && H264DecRender.IsAvailable()) {
			YSurfaceVideoView lvv = new YSurfaceVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YSurfaceVideoView selected");
		} else if (GLVersionUtils.isGLES20Supported()) {
			YGLVideoView lvv = new YGLVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YGLVideoView selected");
		} else {
			YVideoView lvv = new YVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YVideoView selected");
		}
		return mVideoView;
	}
	
	public YSpVideoView clearAndCreateNewView(int hwType) {
		removeAllViews();
		HwCodecConfig.getInstance();
		if (hwType == 1) {
			YSurfaceVideoView lvv = new YSurfaceVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YSurfaceVideoView selected");
		} else if (hwType == 0 && GLVersionUtils.isGLES20Supported()) {
			YGLVideoView lvv = new YGLVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YGLVideoView selected");
		} else if (hwType == 0) {
			YVideoView lvv = new YVideoView(getContext());
			addView(lvv);
			lvv.setKeepScreenOn(true);
			mVideoView = lvv;
			YLog.info(this, "YSpVideoView: YVideoView selected");
		}
		return mVideoView;
	}
	
	public YSpVideoView getExistingView() {
		// Searches only when nothing is cached. It caches the first child that implements
		// YSpVideoView, so a view added other than through the factories is found too, and it
		// returns null if there is none.
		if (mVideoView == null) {
			int nCount = getChildCount();
			for (int i = 0; i < nCount; ++i) {
				if (getChildAt(i) instanceof YSpVideoView) {
					mVideoView = (YSpVideoView) getChildAt(i);
					return mVideoView;
				}
			}
			return null;
		}
		return mVideoView;
	}
}
