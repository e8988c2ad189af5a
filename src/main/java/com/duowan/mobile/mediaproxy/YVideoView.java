/*
 * Displays video on a SurfaceView through a native view addressed by the long handle in context,
 * and also offers a Java drawing path. init creates the native view and a PlayNotify. The
 * SurfaceHolder callbacks then pass the Surface, its size and its created or destroyed state to
 * native code, while link and unlink attach the view to a stream by group and stream id. For Java
 * drawing, createByteBuffer sizes a bitmap and a direct buffer, drawCanvas copies the buffer's
 * pixels and draws them, and getVideoScreenshot crops the last frame. release tears all of this
 * down and zeroes the handle.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.MediaVideoImp;

import java.nio.ByteBuffer;

public class YVideoView extends SurfaceView implements SurfaceHolder.Callback, YSpVideoView {
	
	/**
	 * Native view handle returned by CreateView and passed first to every native method. It is 0
	 * when the library was not initialized at init, and again after release.
	 */
	private long context = 0;
	/**
	 * Color last set by setClearColor; drawCanvas clears the canvas with it before each frame.
	 */
	private int bgColor = 0;
	private Bitmap drawBmp = null;
	private ByteBuffer bmpByteBuffer = null;
	protected int picWidth = 0;
	protected int picHeight = 0;
	/**
	 * Width actually drawn by the last drawCanvas. createByteBuffer resets it to 0, so
	 * getVideoScreenshot returns null until a frame has been drawn at the new size.
	 */
	int mPicRealWidth = 0;
	Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
	/**
	 * When true, drawCanvas turns a frame by 90 degrees if its orientation differs from the
	 * canvas; it starts false.
	 */
	boolean mAutoOrientation = false;

	private native long CreateView(int bufferWidth, int bufferHeight, boolean useOverlay);
	private native void ChangeFrame(long context, int left, int top, int right, int bottom);
	private native int LinkToVideoStream(long context, long topSid, long subSid);
	private native boolean IsLinkToVideoStream(long context, long topSid, long subSid);
	private native int UnlinkFromVideoStream(long context, long sid, long subSid);	
	private native void ReleaseView(long context);
	private native void ChangeSurface(long context, Object surface);
	private native void SetSurfaceState(long context, int flag);
	private native boolean SetClearColor(long context, byte red, byte green, byte blue);
	private native boolean SetRotageAngle(long context, int rotateAngle);
	private native boolean SetScaleMode(long context, int scaleMode);
	public native static int LoadTest();

	/**
	 * State codes for SetSurfaceState, sent from surfaceCreated and surfaceDestroyed.
	 */
	private static final int kSurfaceCreated = 0;
	private static final int kSurfaceDestroyed = 1;
	/**
	 * Native scale-mode codes that setScaleMode(Constant.ScaleMode) maps the enum onto.
	 */
	public static final int kScaleModeFillParent = 0;
    public static final int kScaleModeAspectFit = 1;
    public static final int kScaleModeClipToBounds = 2;
    public static final int kRotateAngle0 = 0;
    public static final int kRotateAngle90 = 1;
    public static final int kRotateAngle180 = 2;
    public static final int kRotateAngle270 = 3;
    
	PlayNotify playNotify;

	public YVideoView(Context context){
		super(context);
		init(context, true);
	}
	
	public YVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, true);
	}
	
	public YVideoView(Context context, boolean useOverlay){
		super(context);
		init(context, useOverlay);
	};
	
	@Override
	public void init() {
		init(null, true);
	}
	
	/**
	 * If the library is not initialized the view stays inert: context remains 0 and no
	 * SurfaceHolder callback is registered, so no surface events reach native code.
	 */
	private void init(Context context, boolean useOverlay) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.init context: %d", this.context);
			this.context = 0;
			return;
		}

    	SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);

		// During construction the view has not been laid out, so getWidth and getHeight are 0
		// here. The real size reaches native code later through surfaceChanged and ChangeFrame.
		this.context = CreateView(getWidth(), getHeight(), useOverlay);
		
		// A notifier failure is logged and does not stop init; every later use of playNotify
		// checks it for null.
		try {
			playNotify = new PlayNotify();
			playNotify.Init();
		}catch(Exception e){
			//catch here to avoid crash
			YLog.error(this, "[call] failed to init notifier");
		}
		
		YLog.info(this, "[call] YVideoView.init context: %d", this.context);
	}
	
	/**
	 * bytePerPixel is in bits: 32 selects ARGB_8888, 16 selects RGB_565, and any other value
	 * returns null. The buffer holds width * height * bytePerPixel/8 bytes, e.g. 640 x 360 at 32
	 * gives 921,600 bytes. Any earlier bitmap is recycled first. Null is also returned when the
	 * bitmap cannot be allocated.
	 */
	public ByteBuffer createByteBuffer(int width, int height, int bytePerPixel){		
		if (drawBmp != null) {
			drawBmp.recycle();
			drawBmp = null;
			bmpByteBuffer = null;
		}
		
		picWidth = width;
		picHeight = height;
		mPicRealWidth = 0;

		try {
			if (bytePerPixel == 32) {
				drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			} else if (bytePerPixel == 16) {
				drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			} else {
				return null;
			}
		} catch (OutOfMemoryError e) {
			YLog.error(this, "[call] createBitmap out of memory! YYVideoView.createByteBuffer");
			return null;
		}
		
		if (bmpByteBuffer != null) {
			return bmpByteBuffer;
		}
		
		try {
			// If allocation fails, the error is logged and null is returned, and drawCanvas
			// rejects frames until a later call succeeds.
			bmpByteBuffer = ByteBuffer.allocateDirect(width * height * (bytePerPixel/8));
		} catch(final Throwable e) {
			YLog.error(this, e.getMessage());
		}
		return bmpByteBuffer;
	}
	
	/**
	 * Copies the pixels in bmpByteBuffer into drawBmp and notifies PlayNotify. It then draws the
	 * left w columns of the bitmap into the rect (left, top, right, bottom) on the locked canvas.
	 * Any exception is logged, not thrown.
	 */
	public void drawCanvas(int left, int top, int right, int bottom, int w) {
		if (bmpByteBuffer == null) {
			YLog.error(this, "[call] Invalid draw canvas request, byte buffer is not found!");
			return;
		}
		
		if (drawBmp == null || drawBmp.isRecycled()) {
			YLog.error(this, "[call] Invalid draw canvas request, draw bitmap is not found!");
			return;
		}

		mPicRealWidth = w;
		Rect rectSrc = new Rect(0, 0, w, picHeight);
		RectF rectDst = new RectF(left, top, right, bottom);
		try {
			// copyPixelsFromBuffer starts at the buffer's position and advances it, so rewinding
			// makes each frame read from byte 0.
			bmpByteBuffer.rewind();
			drawBmp.copyPixelsFromBuffer(bmpByteBuffer);
			if (playNotify != null) {
				playNotify.DrawNotify();
			}
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);
				// The picture counts as portrait when w < picHeight, and the canvas when its width
				// < its height. Only when the two disagree is the rect refitted and the canvas
				// turned 90 degrees about the rect's centre.
				if (mAutoOrientation && (w < picHeight) != (canvas.getWidth() < canvas.getHeight())) {
					caculateNewRenderDstRect(rectDst);
					canvas.rotate(90, (rectDst.left + rectDst.right)/2 , (rectDst.top + rectDst.bottom)/2);
				}
				canvas.drawBitmap(drawBmp, rectSrc, rectDst, null);
				getHolder().unlockCanvasAndPost(canvas);
			} else {
				YLog.error(this, "[call] Lock canvas failed!");
			}
		} catch (final Throwable e) {
			YLog.error(this, e.getMessage());
		}
	}

	@Override
	public void linkToStream(long groupId, long streamId) {
		linkToVideo(groupId, streamId);
	}

	/**
	 * Returns true only when the native call returns 0. The notifier is ended and given the new
	 * ids whatever the result, and the whole call is synchronized on this view.
	 */
	public boolean linkToVideo(long videoGroupId, long videoStreamId) {
		synchronized (this) {
			if (!MediaVideoImp.isInitialized()) {
				// Ids are logged as high and low 32-bit halves, e.g. 0x0000000500000007 prints as
				// 5 and 7.
				YLog.error(this, "[call] LoadLibarary failed, YYVideoView.linkToVideo groupId %d %d, streamId %d %d, context %d", 
						videoGroupId >> 32, 0xFFFFFFFFL & videoGroupId, videoStreamId >> 32, 0xFFFFFFFFL & videoStreamId, this.context);
				return false;
			}
			int result = LinkToVideoStream(this.context, videoGroupId, videoStreamId);
			YLog.info(this, "[call] YVideoView.linkFromVideo groupId %d %d, streamId %d %d, res %d, context %d", 
					videoGroupId >> 32, 0xFFFFFFFFL & videoGroupId, videoStreamId >> 32, 0xFFFFFFFFL & videoStreamId, result, this.context);
			if (playNotify != null) {
				playNotify.EndPlay(false);
				playNotify.setVideoIds(videoGroupId, videoStreamId);
			}
			
			if (0 == result) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void unLinkFromStream(long groupId, long streamId) {
		unlinkFromVideo(groupId, streamId);
	}

	/**
	 * Returns true only for a native result of 0; EndPlay(true) reaches the notifier whatever the
	 * result.
	 */
	public boolean unlinkFromVideo(long videoGroupId, long videoStreamId) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, context %d", 
					videoGroupId >> 32, 0xFFFFFFFFL & videoGroupId, videoStreamId >> 32, 0xFFFFFFFFL & videoStreamId, this.context);
			return false;
		}
		
		int result = UnlinkFromVideoStream(this.context, videoGroupId, videoStreamId);

		if (playNotify != null) {
			playNotify.EndPlay(true);
		}
		YLog.info(this, "[call] YVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, res %d context %d", 
				videoGroupId >> 32, 0xFFFFFFFFL & videoGroupId, videoStreamId >> 32, 0xFFFFFFFFL & videoStreamId, result, this.context);
		if (result == 0) {
			return true;
		}
		
		return false;
	}
	
	public boolean isLinkToVideo(long videoGroupId, long videoStreamId) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.IsLinkToVideoStream");
			return false;
		}
		return IsLinkToVideoStream(this.context, videoGroupId, videoStreamId);
	}
	
	@Override
	public void release() {
		// Without the library, only the handle is zeroed and nothing else is released.
		if (!MediaVideoImp.isInitialized()) {
			this.context = 0;
			YLog.error(this, "[call] LoadLibarary failed, YVideoView.release");
			return;
		}
		
		YLog.info(this, "[call] YVideoView.release context: %d", this.context);
		// The notifier goes first, and a failure there is only logged, so the teardown below still
		// runs.
		try {
			if(playNotify != null){
				playNotify.Release();
				playNotify = null;
			}
		} catch(Exception e) {
			if(e != null)
				YLog.error(this, e.getMessage());
		}
		try {
			// The callback is removed before ReleaseView, so later surface events no longer reach
			// this view. The bitmap is recycled and both buffer references are dropped before the
			// native view is released.
			getHolder().removeCallback(this);
			if(drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
			ReleaseView(this.context);
			context = 0;
			if(drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
		} finally {
		}
	}

	public long getViewContext() {
		return this.context;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.ChangeFrame");
			return;
		}
		
		YLog.info(this, "[call] YYVideoView.ChangeFrame, width: %d, height: %d, context: %d", width, height, this.context);
		// The whole surface, from (0, 0) to (width, height), becomes the native frame on every
		// size or format change.
		ChangeFrame(this.context, 0, 0, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.SetSurfaceState, context %d, state %d", this.context, kSurfaceCreated);
			return;
		}
		
		// The new Surface is handed to native code before it is marked as created.
		ChangeSurface(this.context, holder.getSurface());
		YLog.info(this, "[call] YYVideoView.SetSurfaceState, context %d, state %d", this.context, kSurfaceCreated);
		SetSurfaceState(this.context, kSurfaceCreated);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.SetSurfaceState, context: %d state %d.", this.context, kSurfaceDestroyed);
			return;
		}
		
		YLog.info(this, "[call] YYVideoView.SetSurfaceState, context: %d state %d.", this.context, kSurfaceDestroyed);
		SetSurfaceState(this.context, kSurfaceDestroyed);
	}
	
	public boolean setClearColor(int color) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.setClearColor, color %d", color);
			return false;
		}
		
		YLog.error(this, "[call] YYVideoView setClearColor, color %d", color);
		bgColor = color;
		// The full color is kept for drawCanvas, but only red, green and blue are sent to native
		// code, each cast to a byte; alpha is not passed.
		return SetClearColor(this.context, (byte)Color.red(color), (byte)Color.green(color), (byte)Color.blue(color));
	}
	
	public boolean setRotateAngle(int rotateAngle) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
			return false;
		}
		
		YLog.info(this, "[call] YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
		return SetRotageAngle(this.context, rotateAngle);
	}

	@Override
	public boolean setScaleMode(Constant.ScaleMode scaleMode) {
		// The enum is stored before mapping, so getScaleMode reports it even if the native call
		// fails. A null or unmapped mode returns false without reaching native code.
		mScaleMode = scaleMode;
		
		if (scaleMode == Constant.ScaleMode.AspectFit) {
			return setScaleMode(kScaleModeAspectFit);
		} else if (scaleMode == Constant.ScaleMode.ClipToBounds) {
			return setScaleMode(kScaleModeClipToBounds);
		} else if (scaleMode == Constant.ScaleMode.FillParent) {
			return setScaleMode(kScaleModeFillParent);
		}
		
		return false;
	}
	
	public boolean setScaleMode(int scaleMode) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] LoadLibarary failed, YYVideoView.setScaleMode, mode %d", scaleMode);
			return false;
		}
		
		YLog.info(this, "[call] YYVideoView.setScaleMode, mode %d", scaleMode);
		return SetScaleMode(this.context, scaleMode);
	}
	
	@Override
	public Constant.ScaleMode getScaleMode() {
		return mScaleMode;
	}
	
	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public ViewType getViewType() {
		return ViewType.SFView;
	}
	
	// Fits the rotated destination rect into the view, centered
	private void caculateNewRenderDstRect(RectF dstRect){
			// The incoming rect's height becomes the width to fit, and its width the height,
			// because the canvas is turned 90 degrees afterwards. E.g. rect 0,0,720,405 in a 720 x
			// 1280 view: both ratios are 0.5625, so the result is 1280 x 720 at (-280, 280),
			// centred on (360, 640), and the rotation turns it into the full view.
			float realWidth = dstRect.bottom - dstRect.top;
			float realHeight = dstRect.right - dstRect.left;

			float viewWidth = getWidth();
			float viewHeight = getHeight();
			float realRate = realWidth / viewWidth;
			float viewRate = realHeight / viewHeight;

			float destWidth = 0;
			float destHeight = 0;
			// The larger ratio decides which view side the turned picture spans: either the view
			// width becomes the rect height, or the view height becomes the rect width. The other
			// side is scaled to keep the aspect.
			if(realRate >= viewRate){
				destWidth = realHeight / realRate;
				destHeight = viewWidth;
			}else{
				destWidth = viewHeight;
				destHeight = realWidth / viewRate;
			}

			// Centring the unrotated rect puts its centre on the view's centre, which is the pivot
			// drawCanvas rotates about.
			float newLeft = (viewWidth - destWidth) / 2;
			float newTop = (viewHeight - destHeight) / 2;
			dstRect.left = newLeft;
			dstRect.top = newTop;
			dstRect.right = newLeft + destWidth;
			dstRect.bottom = newTop + destHeight;
	}

	@Override
	public void setOrientation(OrientationType type, int rotateAngle, boolean adjust) {
	}

	@Override
	public void setPlayListner(PlayNotify.PlayListner listener) {
		if (playNotify != null) {
			playNotify.setPlayListner(listener);
		}
	}

	@Override
	public Bitmap getVideoScreenshot() {
		// Returns a new bitmap of the left mPicRealWidth columns and picHeight rows of the last
		// frame. It returns null when no frame has been drawn since createByteBuffer, or when the
		// bitmap is gone.
		if (drawBmp != null && !drawBmp.isRecycled() && mPicRealWidth != 0) {
			return Bitmap.createBitmap(drawBmp, 0, 0, mPicRealWidth, picHeight);
		}
		return null;
	}
}
