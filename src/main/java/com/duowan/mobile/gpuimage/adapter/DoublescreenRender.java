/*
 * Serves as the caller-side front end for the render thread. The thread starts lazily on the first
 * surface callback, and the caller blocks until the thread is ready. Afterwards every setting,
 * encode request and watermark is posted to that thread as a numbered handler message.
 * mThreadReady gates each call: before start or after release, the methods return false or a
 * cached value instead of posting. Screenshot and release are the only calls that block, waiting
 * on mScreenShotLock and mReleaseNotify with timeouts.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.PureHardEncodeWay;
import com.duowan.mobile.mediaproxy.TextureMovieEncoder;
import com.duowan.mobile.utils.FpsCounter;
import com.duowan.mobile.utils.VideoSizeUtils;
import com.duowan.mobile.utils.YLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;
import yy.co.cyberagent.android.gpuimage.Rotation;

public class DoublescreenRender {
    /**
     * Output (filter) size, default 480×320. The render thread reads it when a surface arrives,
     * for pixelBuf and the renderer size, and again on every frame.
     */
    int mOutWitdh = 480;
    int mOutHeight = 320;
    GPUImageFilter mCurFilter;
    int mEncodeRotation = 0;
    private int mDegrees;
    FpsCounter mFpsCounter;
    TextureMovieEncoder.VideoConfig mVideoConfig;
    PureHardEncodeWay.OnHardEncodeWaySyncListener mListener;
    private static final String TAG = "OffscreenRender";
    WeakReference<CameraClient> mWeakHost;
    boolean mIsFrontCam;
    private Handler mCallerThreadHandler;
    private Rotation mRotation = Rotation.NORMAL;
    boolean mUseHardwareEncode = false;
    private DoublescreenRender$RenderThread mRenderThread = null;
    /**
     * True from the end of startRenderThread until release; it is checked by every call that
     * touches the render thread.
     */
    private AtomicBoolean mThreadReady = new AtomicBoolean(false);
    final Object mReleaseNotify = new Object();
    final Object mScreenShotLock = new Object();
    Bitmap mScreenShot;
    /**
     * Set by getPreviewScreenshot and cleared by the render thread when it captures the next frame
     * into mScreenShot.
     */
    AtomicBoolean mIsNeedScreenShot = new AtomicBoolean(false);
    int mPreviewWitdh;
    int mPreviewHeight;
    private int mCalibrate;

    public DoublescreenRender(Handler handler, CameraClient client, int degrees, PureHardEncodeWay.OnHardEncodeWaySyncListener listener, TextureMovieEncoder.VideoConfig videoConfig, boolean useHardwareEncode, int encodeRotation) {
        this.mCurFilter = new GPUImageFilter();
        this.mFpsCounter = new FpsCounter();
        this.mCallerThreadHandler = handler;
        this.mWeakHost = new WeakReference<>(client);
        this.mDegrees = degrees;
        this.mUseHardwareEncode = useHardwareEncode;
        this.mVideoConfig = videoConfig;
        this.mListener = listener;
        this.mEncodeRotation = encodeRotation;
    }

    /**
     * Blocks the caller until the thread's handler exists. A second surface callback reuses the
     * running thread.
     */
    private void startRenderThread() {
        if(!this.mThreadReady.get()) {
            this.mRenderThread = new DoublescreenRender$RenderThread(this);
            this.mRenderThread.setName("Offscreen render");
            this.mRenderThread.start();
            this.mRenderThread.waitUntilReady();
            this.mThreadReady.set(true);
        }

    }

    /**
     * Fits the encode size into the new view size with the given scale mode. It writes the
     * resulting rectangle straight into the render thread's fields from the caller's thread, and
     * it is ignored before the thread is ready.
     */
    public void OnPreviewSizeChanged(int newWid, int newHeight, Constant.ScaleMode type) {
        if(this.mThreadReady.get()) {
            this.mRenderThread.surfaceWidth = newWid;
            this.mRenderThread.surfaceHeight = newHeight;
            VideoSizeUtils.Size showSize = VideoSizeUtils.CalcFitSize(this.mVideoConfig.mEncodeWidth, this.mVideoConfig.mEncodeHeight, newWid, newHeight, type);
            this.mRenderThread.mViewX = showSize.x;
            this.mRenderThread.mViewY = showSize.y;
            this.mRenderThread.mViewWidth = showSize.width;
            this.mRenderThread.mViewHeight = showSize.height;
        }

    }

    /**
     * Returning true only means message 8 was queued; the render thread may still skip it when no
     * new frame exists.
     */
    public boolean encodeFrame() {
        if(!this.mThreadReady.get()) {
            return false;
        } else {
            DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
            handler.sendMessage(handler.obtainMessage(8));
            return true;
        }
    }

    public boolean getPreviewData(byte[] outData) {
        return this.mThreadReady.get()?this.mRenderThread.getPreviewData(outData):false;
    }

    /**
     * Before the thread is ready this returns the last capture, which is null if none was ever
     * taken. Otherwise it waits up to 2000 ms for the next drawn frame. On timeout it returns
     * whatever mScreenShot held before.
     */
    public Bitmap getPreviewScreenshot() {
        if(!this.mThreadReady.get()) {
            return this.mScreenShot;
        } else {
            this.mIsNeedScreenShot.set(true);
            synchronized(this.mScreenShotLock) {
                try {
                    // The render thread notifies once the next frame has been read back.
                    this.mScreenShotLock.wait(2000L);
                } catch (Throwable e) {
                    YLog.error(this, e.getMessage());
                }

                return this.mScreenShot;
            }
        }
    }

    public void handleSurfaceAvailable(Surface surface, int width, int height) {
        this.startRenderThread();
        DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
        handler.handleSurfaceAvailable(surface, width, height);
    }

    public void handleSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        this.startRenderThread();
        DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
        handler.handleSurfaceTextureAvailable(st, width, height);
    }

    /**
     * Called on the render thread during setup to pass the camera SurfaceTexture to the host. If
     * the host has been collected, it only logs.
     */
    public void onGPUTextureSurfaceAvaliable(SurfaceTexture cameraSurfaceText) {
        CameraClient host = this.mWeakHost.get();
        if(host == null) {
            Log.d("OffscreenRender", "##################");
        } else {
            host.setCameraST(cameraSurfaceText);
        }

    }

    /**
     * Pending messages are removed first, so queued frames and settings are not processed.
     * Readiness is cleared before shutdown is sent, so other calls stop posting. The wait is
     * capped at 500 ms, and the method returns even if teardown has not finished.
     */
    public void release() {
        YLog.info(this, "releaseOrder DoublescreenRender.release timestamp = " + System.currentTimeMillis() + ", threadId = " + Thread.currentThread().getId());
        this.mCallerThreadHandler = null;
        if(this.mThreadReady.get()) {
            this.mRenderThread.getHandler().removeCallbacksAndMessages(null);
            this.mThreadReady.set(false);
            synchronized(this.mReleaseNotify) {
                try {
                    this.mRenderThread.getHandler().sendShutdown();
                    this.mReleaseNotify.wait(500L);
                } catch (Throwable e) {
                    YLog.error(this, "mReleaseNotify.wait error");
                }

            }
        }

    }

    public boolean setBitrate(int bitrate) {
        if(!this.mThreadReady.get()) {
            return false;
        } else {
            DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
            handler.sendMessage(handler.obtainMessage(7, bitrate, 0, null));
            return true;
        }
    }

    /**
     * For example, with a front camera, mDegrees 90 and cameraRotation 270: (90+270)%360 is 0,
     * 360−0 is 360, (270+360%360)%360 is 270, and mCalibrate is 90. With a back camera,
     * cameraRotation 90 and mDegrees 0: the value is 90, then (270+90)%360 is 0, and mCalibrate is
     * 360.
     */
    public void setOutPicParm(int wid, int height, boolean isFront, int cameraRotation) {
        this.mOutWitdh = wid;
        this.mOutHeight = height;
        this.mIsFrontCam = isFront;
        int initRotate;
        if(this.mIsFrontCam) {
            initRotate = 360 - (this.mDegrees + cameraRotation) % 360;
        } else {
            initRotate = (cameraRotation - this.mDegrees + 360) % 360;
        }

        initRotate = 270 + initRotate % 360;
        initRotate %= 360;
        this.mCalibrate = 360 - initRotate;
        this.mRotation = Rotation.fromInt(initRotate);
        if(this.mDegrees == 0) {
            this.mRotation = Rotation.NORMAL;
        }

        this.mRotation = Rotation.NORMAL;
    }

    /**
     * A null filter is ignored. A non-null filter is stored even before the thread starts, so
     * createRender picks it up later.
     */
    public void setParm(GPUImageFilter filter, int type) {
        if(filter != null) {
            this.mCurFilter = filter;
            if(this.mThreadReady.get()) {
                DoublescreenRender$RenderHandler localHandler = this.mRenderThread.getHandler();
                localHandler.setParm(this.mCurFilter, type);
            }
        }

    }

    /**
     * Input image size given to the renderer in setup; it must be set before a surface is
     * supplied.
     */
    public void setPrevPicSize(int wid, int height) {
        this.mPreviewWitdh = wid;
        this.mPreviewHeight = height;
    }

    public boolean setVideoWaterMark(TextureMovieEncoder.WaterMark waterMark) {
        if(!this.mThreadReady.get()) {
            return false;
        } else {
            DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
            handler.sendMessage(handler.obtainMessage(6, waterMark));
            return true;
        }
    }

    /**
     * Packs the arguments into a WaterMark and uses the same message 6 path as setVideoWaterMark.
     */
    public boolean setVideoWaterMarkRGBA32WithOrigin(byte[] rgba32data, int width, int height, int offsetx, int offsety, Constant.WaterMarkOrigin origin) {
        if(!this.mThreadReady.get()) {
            return false;
        } else {
            TextureMovieEncoder.WaterMark wm = new TextureMovieEncoder.WaterMark();
            wm.height = height;
            wm.width = width;
            wm.rgba32data = rgba32data;
            wm.offsetx = offsetx;
            wm.offsety = offsety;
            wm.origin = origin;
            DoublescreenRender$RenderHandler handler = this.mRenderThread.getHandler();
            handler.sendMessage(handler.obtainMessage(6, wm));
            return true;
        }
    }

    /**
     * Dereferences the render thread without checking mThreadReady, so it needs a surface to have
     * been made available first.
     */
    public void startRecored(int state, File f) {
        this.mRenderThread.getHandler().startRecord(state, f);
    }

    /**
     * Implemented natively. frameAvailable passes an RGBA array of width × height × 4 bytes and a
     * destination of width × height × 3 / 2 bytes.
     */
    public static native void RBGAtoYUV(byte[] rgba, int width, int height, byte[] yuv);
}
