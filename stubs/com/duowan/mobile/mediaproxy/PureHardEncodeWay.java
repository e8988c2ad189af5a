// Stand-in for the media SDK's PureHardEncodeWay (com.duowan.mobile.mediaproxy), which draws the
// camera preview and feeds a MediaCodec H.264 encoder through EGL on the GPU, reporting the encoded
// data to its listener. Here no camera texture or encoder is made, so the listener hears nothing.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.duowan.mobile.Constant;

import java.nio.ByteBuffer;

public class PureHardEncodeWay {
    /**
     * Receives the encoder's output and the camera texture it creates.
     */
    public interface OnHardEncodeWaySyncListener {
        void OnEncodedHeaderAvailable(ByteBuffer output, int outputSize, int offset);

        void OnEncodedDataAvailable(ByteBuffer output, int outputSize, int offset, long presentationTimeUs, long decodingTimeUs);

        void OnPreviewTextureAvailable(SurfaceTexture st);
    }

    public PureHardEncodeWay(SurfaceTexture previewTexture, int width, int height,
                             OnHardEncodeWaySyncListener listener, TextureMovieEncoder.VideoConfig config,
                             int encodeRotation) {
    }

    public PureHardEncodeWay(Surface previewSurface, int width, int height,
                             OnHardEncodeWaySyncListener listener, TextureMovieEncoder.VideoConfig config,
                             int encodeRotation) {
    }

    public void OnPreviewTextureAvailable(SurfaceTexture st) {
    }

    public void OnPreviewSizeChanged(int width, int height, Constant.ScaleMode scaleMode) {
    }

    public void encodeFrame() {
    }

    public void setBitrate(int bitrate) {
    }

    public void setVideoWaterMark(TextureMovieEncoder.WaterMark waterMark) {
    }

    public Bitmap getPreviewScreenshot() {
        return null;
    }

    public void release() {
    }
}
