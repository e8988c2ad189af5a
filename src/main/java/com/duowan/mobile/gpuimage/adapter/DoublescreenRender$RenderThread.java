/*
 * Owns one EGL context on a dedicated looper thread and does all camera drawing there. run()
 * creates the handler and EglCore. When hardware encoding is on, it also builds the encoder
 * transform and starts the encoder. Only then does it release waitUntilReady. A surface message
 * wraps the window surface and creates the external camera texture and the filter renderer. After
 * that, each camera frame passes through frameAvailable. There it is filtered at output size,
 * optionally read back for a screenshot or YUV, and drawn into the view rectangle. encodeFrame
 * later hands the last filtered texture to the encoder. When the looper quits, run() tears
 * everything down and notifies the owner's mReleaseNotify.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.TextureMovieEncoder;
import com.duowan.mobile.utils.YLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;
import yy.co.cyberagent.android.gpuimage.Rotation;

class DoublescreenRender$RenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Identity matrix used only as the starting point for the rotations that fill mTransform
         * in run().
         */
        final float[] mSrcTransform = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        /**
         * Volatile because run() assigns it on the render thread while callers on other threads
         * read it through getHandler after waitUntilReady.
         */
        private volatile DoublescreenRender$RenderHandler mHandler;
        private Object mStartLock = new Object();
        /**
         * Guarded by mStartLock. It is set true once the handler and encoder are ready and set
         * false after teardown.
         */
        private boolean mReady = false;
        private EglCore mEglCore;
        private WindowSurface mPreviewTextureWindow;
        private SurfaceTexture mCameraTexture = null;
        private RectSpirit2d mFullScreen;
        /**
         * Direct RGBA buffer of output width × height × 4 bytes; for the default 480×320 that is
         * 614400 bytes.
         */
        ByteBuffer pixelBuf;
        private int mCameraTextureID;
        private OffscreenSurface mOffscreenSurface;
        /**
         * View rectangle fields written from the caller's thread by
         * DoublescreenRender.OnPreviewSizeChanged. frameAvailable reads them as the preview
         * viewport.
         */
        int mViewX;
        int mViewY;
        int mViewWidth;
        int mViewHeight;
        private GPUImageRendererWraper mRender;
        /**
         * Set true at start and on every filter change, and cleared after a frame is drawn. While
         * true, encodeFrame sends nothing, so the encoder never gets a texture from before the new
         * filter was applied.
         */
        private boolean mIsFilteredTextureDirty = true;
        public TextureMovieEncoder mMovieEncoder = new TextureMovieEncoder();
        private SurfaceTexture mTextureViewSurfaceTexture;
        /**
         * Texture transform passed to the encoder with every frame; it stays identity unless
         * hardware encoding builds it in run().
         */
        final float[] mTransform = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        /**
         * mCurrentTickCount is stamped each time a frame is drawn, and mPreviousTickCount records
         * the tick last sent to the encoder. When the two are equal, no new frame exists.
         */
        long mCurrentTimestamp = 0L;
        long mCurrentTickCount = 0L;
        long mPreviousTickCount = 0L;
        private ByteBuffer mYUVBuffer;
        private Object mPreviewDataLock = new Object();
        /**
         * Guarded by mPreviewDataLock. It is true while the YUV buffer holds a converted frame not
         * yet taken by getPreviewData. While it is set, frameAvailable does not overwrite the
         * buffer.
         */
        private boolean mRecodeDataUpdate = false;
        private final float[] mSTMatrix = new float[16];
        private boolean mShutdown = false;
        /**
         * -1 means unset. Only the first surfaceChanged stores its size, and OnPreviewSizeChanged
         * may replace it later.
         */
        int surfaceWidth = -1;
        int surfaceHeight = -1;
        private File mOutputFile;
        private boolean mRecordingEnabled = false;
        final DoublescreenRender owner;

        DoublescreenRender$RenderThread(DoublescreenRender owner) {
            this.owner = owner;
        }

        /**
         * Needs the preview window's EGL surface current, which both surfaceChanged overloads
         * ensure just before calling. The camera SurfaceTexture is given to the host through the
         * owner before the frame listener is attached. This means the renderer and pixelBuf
         * already exist by the first frame callback. 36197 is GL_TEXTURE_EXTERNAL_OES, the texture
         * target a camera SurfaceTexture feeds.
         */
        private void doStartCameraAndReadyOffscreen() {
            this.mFullScreen = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_2D);
            if(owner.mIsFrontCam) {
                this.mFullScreen.setTextRotation(0, true, true);
            } else {
                this.mFullScreen.setTextRotation(0, false, true);
            }

            this.mCameraTextureID = GlUtil.createTextureObject(36197);
            this.createRender(this.mCameraTextureID);
            this.mCameraTexture = new SurfaceTexture(this.mCameraTextureID);
            // Sized from the owner's output size at this moment, so setOutPicParm must run before
            // a surface is supplied.
            this.pixelBuf = ByteBuffer.allocateDirect(owner.mOutWitdh * owner.mOutHeight * 4);
            this.pixelBuf.order(ByteOrder.LITTLE_ENDIAN);
            this.mRender.setImageSize(owner.mPreviewWitdh, owner.mPreviewHeight);
            this.mRender.onSurfaceChanged(owner.mOutWitdh, owner.mOutHeight);
            owner.onGPUTextureSurfaceAvaliable(this.mCameraTexture);
            owner.mFpsCounter.initCounting(5000L);
            this.mCameraTexture.setOnFrameAvailableListener(this);
        }

        /**
         * Runs on the render thread via message 8. It sends nothing after shutdown, while the
         * filtered texture is stale, or when no frame has been drawn since the last send.
         */
        final void encodeFrame() {
            if(!this.mShutdown && !this.mIsFilteredTextureDirty) {
                // Only encode when a new frame has been drawn since the last encode.
                if(this.mPreviousTickCount != this.mCurrentTickCount) {
                    this.mPreviousTickCount = this.mCurrentTickCount;
                    this.mMovieEncoder.handleFrameAvailable(this.mRender.getLastTextureID(), this.mTransform, this.mCurrentTimestamp, this.mCurrentTickCount);
                }

            }
        }

        /**
         * The FPS count is updated before the shutdown check, so the host still receives FPS
         * reports during shutdown. The timestamp argument is not read; the frame time comes from
         * the camera texture.
         */
        final void frameAvailable(long timestamp) {
            if(owner.mFpsCounter.comeOne()) {
                CameraClient host = owner.mWeakHost.get();
                if(host != null) {
                    host.NotifyCameraFps(owner.mFpsCounter.getCurrentFps());
                }
            }

            if(!this.mShutdown) {
                // Latches the newest camera image into the external texture. This needs the
                // context current, which swapBuffers' window surface left it from the previous
                // frame or surfaceChanged.
                this.mCameraTexture.updateTexImage();
                this.mCurrentTimestamp = this.mCameraTexture.getTimestamp();
                this.mCurrentTickCount = ChannelSession.getTickCountLong();
                // Filtering happens at output size, not view size; the result is then scaled into
                // the view rectangle below.
                GLES20.glViewport(0, 0, owner.mOutWitdh, owner.mOutHeight);
                this.mCameraTexture.getTransformMatrix(this.mSTMatrix);
                this.mRender.onDrawFrame(this.mSTMatrix);
                if(owner.mIsNeedScreenShot.get()) {
                    // The flag is cleared before reading, so one request yields one capture. 6408
                    // and 5121 are GL_RGBA and GL_UNSIGNED_BYTE. notifyAll wakes the caller
                    // blocked in getPreviewScreenshot.
                    owner.mIsNeedScreenShot.set(false);
                    this.pixelBuf.clear();
                    GLES20.glReadPixels(0, 0, owner.mOutWitdh, owner.mOutHeight, 6408, 5121, this.pixelBuf);
                    owner.mScreenShot = Bitmap.createBitmap(owner.mOutWitdh, owner.mOutHeight, Bitmap.Config.ARGB_8888);
                    owner.mScreenShot.copyPixelsFromBuffer(this.pixelBuf);
                    synchronized(owner.mScreenShotLock) {
                        owner.mScreenShotLock.notifyAll();
                    }
                }

                // Software encoding: read the filtered frame back and convert it to YUV.
                if(!owner.mUseHardwareEncode) {
                    GLES20.glReadPixels(0, 0, owner.mOutWitdh, owner.mOutHeight, 6408, 5121, this.pixelBuf);
                    synchronized(this.mPreviewDataLock) {
                        if(this.mYUVBuffer == null) {
                            // Allocated lazily at YUV 4:2:0 size, width × height × 3 / 2; for
                            // 480×320 that is 230400 bytes.
                            this.mYUVBuffer = ByteBuffer.allocate(owner.mOutWitdh * owner.mOutHeight * 3 / 2);
                        }

                        if(!this.mRecodeDataUpdate) {
                            DoublescreenRender.RBGAtoYUV(this.pixelBuf.array(), owner.mOutWitdh, owner.mOutHeight, this.mYUVBuffer.array());
                            this.mRecodeDataUpdate = true;
                        }
                    }
                }

                // Binding framebuffer 0 and making the window current switches drawing from the
                // filter output to the on-screen surface. The preview then shows the same filtered
                // texture the encoder uses.
                GLES20.glBindFramebuffer(36160, 0);
                GlUtil.checkGlError("draw start");
                this.mPreviewTextureWindow.makeCurrent();
                GLES20.glViewport(this.mViewX, this.mViewY, this.mViewWidth, this.mViewHeight);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                GLES20.glClear(16384);
                this.mFullScreen.drawFrame(this.mRender.getLastTextureID(), GlUtil.IDENTITY_MATRIX);
                this.mPreviewTextureWindow.swapBuffers();
                // Marks that a frame drawn with the current filter now exists, which unblocks
                // encodeFrame.
                this.mIsFilteredTextureDirty = false;
            }
        }

        /**
         * Must run on the render thread with the context still current, since it deletes GL
         * objects. The frame listener is detached before the SurfaceTexture is released so no
         * callback posts to a dying handler. The context is made non-current last, after every GL
         * call.
         */
        private void releaseGl() {
            owner.mCurFilter.destroy();
            if(this.mPreviewTextureWindow != null) {
                this.mPreviewTextureWindow.release();
                this.mPreviewTextureWindow = null;
            }

            if(this.mOffscreenSurface != null) {
                this.mOffscreenSurface.release();
                this.mOffscreenSurface = null;
            }

            if(this.mCameraTexture != null) {
                this.mCameraTexture.setOnFrameAvailableListener(null);
                this.mCameraTexture.release();
                this.mCameraTexture = null;
            }

            int[] texId = new int[1];
            // Reset to -1 so a repeated release does not delete the texture id again.
            if(this.mCameraTextureID > 0) {
                texId[0] = this.mCameraTextureID;
                GLES20.glDeleteTextures(1, texId, 0);
                this.mCameraTextureID = -1;
            }

            if(this.mFullScreen != null) {
                this.mFullScreen.release(false);
                this.mFullScreen = null;
            }

            this.pixelBuf = null;
            this.mEglCore.makeNothingCurrent();
        }

        /**
         * The filter type is not read. Setting the dirty flag holds encoding back until a frame is
         * drawn with the new filter.
         */
        final void setParm(GPUImageFilter filter, int filtertype) {
            if(!this.mShutdown && this.mRender != null) {
                this.mRender.setFilter(filter);
                this.mIsFilteredTextureDirty = true;
            }
        }

        /**
         * Quits the looper of the calling thread. It is only reached from the handler, so that is
         * the render thread, and run() then continues into its cleanup. mShutdown makes the frame,
         * encode, filter and record methods no-ops from here on.
         */
        final void shutdown() {
            Log.d("OffscreenRender", "shutdown");
            this.mShutdown = true;
            Looper.myLooper().quit();
        }

        final void startRecord(int byoutside, File f) {
            if(!this.mShutdown) {
                this.mOutputFile = f;
                if(byoutside == 1) {
                    this.mRecordingEnabled = true;
                } else {
                    this.mRecordingEnabled = false;
                }

            }
        }

        /**
         * Used for a TextureView's SurfaceTexture. Each call wraps a new window surface and reruns
         * the camera and renderer setup, which creates a fresh camera texture.
         */
        void surfaceChanged(int width, int height, SurfaceTexture st) {
            Log.d("OffscreenRender", "surfaceChanged " + width + "x" + height);
            if(this.surfaceWidth == -1) {
                this.surfaceWidth = width;
                this.surfaceHeight = height;
            }

            this.mPreviewTextureWindow = new WindowSurface(this.mEglCore, st);
            this.mPreviewTextureWindow.makeCurrent();
            this.doStartCameraAndReadyOffscreen();
        }

        /**
         * Same as the SurfaceTexture overload but wraps a plain Surface; the false flag is passed
         * through to WindowSurface.
         */
        void surfaceChanged(int width, int height, Surface surface) {
            Log.d("OffscreenRender", "surfaceChanged " + width + "x" + height);
            if(this.surfaceWidth == -1) {
                this.surfaceWidth = width;
                this.surfaceHeight = height;
            }

            this.mPreviewTextureWindow = new WindowSurface(this.mEglCore, surface, false);
            this.mPreviewTextureWindow.makeCurrent();
            this.doStartCameraAndReadyOffscreen();
        }

        /**
         * Builds the filter renderer over the camera texture with the owner's current filter. The
         * front camera gets a 180° rotation with no flags set, and the back camera gets NORMAL
         * with the second flag set.
         */
        public void createRender(int textureId) {
            this.mRender = new GPUImageRendererWraper(owner.mCurFilter, textureId);
            if(owner.mIsFrontCam) {
                this.mRender.setRotation(Rotation.ROTATION_180, false, false);
            } else {
                this.mRender.setRotation(Rotation.NORMAL, false, true);
            }

        }

        public DoublescreenRender$RenderHandler getHandler() {
            return this.mHandler;
        }

        /**
         * Called from the caller's thread. It returns false before the first software-encoded
         * frame, when no new frame is pending, or when data is shorter than the YUV buffer; in the
         * last case the pending frame stays pending. A successful copy clears the flag so the next
         * frame can be converted. For example, at 480×320 data needs at least 230400 bytes.
         */
        public boolean getPreviewData(byte[] data) {
            boolean result = false;

            try {
                synchronized(this.mPreviewDataLock) {
                    if(this.mYUVBuffer == null) {
                        return false;
                    }

                    if(this.mRecodeDataUpdate) {
                        if(data.length >= this.mYUVBuffer.array().length) {
                            System.arraycopy(this.mYUVBuffer.array(), 0, data, 0, this.mYUVBuffer.array().length);
                            this.mRecodeDataUpdate = false;
                            result = true;
                        }
                    } else {
                        result = false;
                    }
                }
            } catch (Throwable e) {
                Log.e("doublerender", "getPreviewData exception");
            }

            return result;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfacetexture) {
            this.mHandler.sendFrameAvailable(1000L);
        }

        @Override
        public void run() {
            Looper.prepare();
            this.mHandler = new DoublescreenRender$RenderHandler(this);
            this.mEglCore = new EglCore(null, 0);
            // The transform rotates 180° about Z and 180° about Y, then shifts by -1 on y. The
            // encode rotation is then applied. For 90° or 270° it is a rotation plus a one-unit
            // shift back into the unit square, and the encoder gets a config whose encode width
            // and height are swapped. For 180° it is a rotation plus a (-1,-1) shift. For 0°
            // nothing more is added.
            if(owner.mUseHardwareEncode) {
                // Build the texture transform that orients frames for the encoder.
                Matrix.rotateM(this.mTransform, 0, this.mSrcTransform, 0, 180.0F, 0.0F, 0.0F, 1.0F);
                Matrix.rotateM(this.mTransform, 0, 180.0F, 0.0F, 1.0F, 0.0F);
                Matrix.translateM(this.mTransform, 0, 0.0F, -1.0F, 0.0F);
                if(owner.mEncodeRotation != 90 && owner.mEncodeRotation != 270) {
                    if(owner.mEncodeRotation == 180) {
                        Matrix.rotateM(this.mTransform, 0, owner.mEncodeRotation, 0.0F, 0.0F, 1.0F);
                        Matrix.translateM(this.mTransform, 0, -1.0F, -1.0F, 0.0F);
                    }

                    this.mMovieEncoder.handleStartRecording(this.mEglCore, owner.mVideoConfig, owner.mListener);
                } else {
                    Matrix.rotateM(this.mTransform, 0, owner.mEncodeRotation, 0.0F, 0.0F, 1.0F);
                    if(owner.mEncodeRotation == 90) {
                        Matrix.translateM(this.mTransform, 0, 0.0F, -1.0F, 0.0F);
                    } else {
                        Matrix.translateM(this.mTransform, 0, -1.0F, 0.0F, 0.0F);
                    }

                    // Rotated by 90/270 degrees: swap encode width and height.
                    TextureMovieEncoder.VideoConfig config = new TextureMovieEncoder.VideoConfig(owner.mVideoConfig.mEncodeHeight, owner.mVideoConfig.mEncodeWidth, owner.mVideoConfig.mPreviewWidth, owner.mVideoConfig.mPreviewHeight, owner.mVideoConfig.mFrameRate, owner.mVideoConfig.mBitRate, owner.mVideoConfig.mCameraFacing);
                    this.mMovieEncoder.handleStartRecording(this.mEglCore, config, owner.mListener);
                }
            }

            // Signalled only after the encoder has started, so the caller of waitUntilReady can
            // send messages right away.
            synchronized(this.mStartLock) {
                this.mReady = true;
                this.mStartLock.notify();
            }

            // Catching Throwable around the loop lets the cleanup below still run if a message
            // handler throws.
            try {
                Looper.loop();
            } catch (Throwable e) {
                YLog.error(this, "thread killed");
            }

            Log.d("OffscreenRender", "looper quit");
            // Teardown order is encoder stop, GL objects, then the EGL context. The owner's
            // mReleaseNotify is notified last, so release() wakes only after everything is freed.
            if(owner.mUseHardwareEncode) {
                this.mMovieEncoder.handleStopRecording();
            }

            this.releaseGl();
            this.mEglCore.release();
            synchronized(this.mStartLock) {
                this.mReady = false;
            }

            synchronized(owner.mReleaseNotify) {
                owner.mReleaseNotify.notifyAll();
            }
        }

        /**
         * The while loop rechecks mReady after each wake. Interrupts are swallowed, so this
         * returns only once run() has set mReady.
         */
        public void waitUntilReady() {
            synchronized(this.mStartLock) {
                while(!this.mReady) {
                    try {
                        this.mStartLock.wait();
                    } catch (InterruptedException e) {
                        // keep waiting until the thread is ready
                    }
                }

            }
        }
    }
