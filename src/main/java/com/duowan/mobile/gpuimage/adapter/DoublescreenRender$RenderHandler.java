/*
 * Carries requests from other threads onto the render thread as numbered messages. It is built
 * inside the render thread's run() after Looper.prepare(), so handleMessage runs on that thread
 * and its calls into the render thread touch the EGL context there. The sender methods pack their
 * arguments into what, arg1, arg2 and obj. handleMessage unpacks them in the same slots. Each
 * numeric case matches one MSG_ constant.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.duowan.mobile.mediaproxy.TextureMovieEncoder;

import java.io.File;
import java.lang.ref.WeakReference;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

class DoublescreenRender$RenderHandler extends Handler {
        private static final int MSG_DO_FRAME = 2;
        private static final int MSG_START_CAM = 3;
        private static final int MSG_SHUTDOWN = 4;
        private static final int MSG_START_REC = 5;
        private static final int MSG_SET_WATERMARK = 6;
        private static final int MSG_DYNAMIC_BITRATE = 7;
        private static final int MSG_ENCODE_FRAME = 8;
        private static final int MSG_SET_PARM = 1;
        private static final int MSG_SURFACE_AVAIL = 9;
        private static final int MSG_SURFACETEXTURE_AVAIL = 0;
        /**
         * Weak, so a queued message does not keep the render thread object reachable; if it has
         * been collected, handleMessage logs and drops the message.
         */
        private WeakReference<DoublescreenRender$RenderThread> mWeakRenderThread;

        public DoublescreenRender$RenderHandler(DoublescreenRender$RenderThread rt) {
            this.mWeakRenderThread = new WeakReference<>(rt);
        }

        public void handleCameraOpen(Camera camera) {
            this.sendMessage(this.obtainMessage(3, camera));
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            DoublescreenRender$RenderThread renderThread = this.mWeakRenderThread.get();
            if(renderThread == null) {
                Log.w("OffscreenRender", "RenderHandler.handleMessage: weak ref is null");
            } else {
                switch(what) {
                    case 0:
                        renderThread.surfaceChanged(msg.arg1, msg.arg2, (SurfaceTexture)msg.obj);
                        break;
                    case 1:
                        // For setParm the filter type travels in arg1 and the filter in obj.
                        renderThread.setParm((GPUImageFilter)msg.obj, msg.arg1);
                        break;
                    // Masking arg2 with 0xFFFFFFFF stops a negative low half from sign-extending
                    // over the high half. For example, a value of 1000 arrives as arg1 0 and arg2
                    // 1000 and is rebuilt as 1000.
                    case 2:
                        // Reassemble the 64-bit value split by sendFrameAvailable.
                        renderThread.frameAvailable((long)msg.arg1 << 32 | (long)msg.arg2 & 4294967295L);
                        break;
                    case 4:
                        renderThread.shutdown();
                        break;
                    case 5:
                        renderThread.startRecord(msg.arg1, (File)msg.obj);
                        break;
                    case 6:
                        TextureMovieEncoder.WaterMark ex = (TextureMovieEncoder.WaterMark)msg.obj;
                        // Watermark and bitrate changes go straight to the encoder, but they still
                        // run on the render thread.
                        renderThread.mMovieEncoder.handleSetVideoWaterMarkRGBA32WithOrigin(ex.rgba32data, ex.width, ex.height, ex.offsetx, ex.offsety, ex.origin);
                        break;
                    case 7:
                        renderThread.mMovieEncoder.handleSetBitrate(msg.arg1);
                        break;
                    case 8:
                        renderThread.encodeFrame();
                        break;
                    case 9:
                        renderThread.surfaceChanged(msg.arg1, msg.arg2, (Surface)msg.obj);
                        break;
                    default:
                        throw new RuntimeException("unknown message " + what);
                }
            }

        }

        /**
         * Width goes in arg1, height in arg2 and the Surface in obj; case 9 reads them back in
         * that order.
         */
        public void handleSurfaceAvailable(Surface surface, int width, int height) {
            this.sendMessage(this.obtainMessage(9, width, height, surface));
        }

        public void handleSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
            this.sendMessage(this.obtainMessage(0, width, height, st));
        }

        /**
         * The cast to int keeps the low 32 bits, and the shift by 32 yields the high 32 bits.
         */
        public void sendFrameAvailable(long timestamp) {
            // Split the 64-bit value across arg1 (high) and arg2 (low).
            this.sendMessage(this.obtainMessage(2, (int)(timestamp >> 32), (int)timestamp));
        }

        /**
         * Code 4 makes the render thread quit its looper. The render thread's run() then stops the
         * encoder and releases GL.
         */
        public void sendShutdown() {
            this.sendMessage(this.obtainMessage(4));
        }

        public void setParm(GPUImageFilter filter, int type) {
            this.sendMessage(this.obtainMessage(1, type, 0, filter));
        }

        /**
         * A byoutside value of 1 turns recording on; any other value turns it off.
         */
        public void startRecord(int byoutside, File f) {
            this.sendMessage(this.obtainMessage(5, byoutside, 0, f));
        }
    }
