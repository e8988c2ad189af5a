// Stand-in for the media SDK's TextureMovieEncoder (com.duowan.mobile.mediaproxy), which encodes
// the filtered camera texture to H.264 with a MediaCodec input surface on the GPU and hands the
// output to the native library. Here no encoder starts and no frame is encoded; the config and
// water mark holders are plain data as in the SDK.
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.EglCore;

public class TextureMovieEncoder {
    /**
     * The sizes, rate and camera of one encoding session.
     */
    public static class VideoConfig {
        public int mEncodeWidth;
        public int mEncodeHeight;
        public int mPreviewWidth;
        public int mPreviewHeight;
        public int mFrameRate;
        public int mBitRate;
        public int mCameraFacing;

        public VideoConfig(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight,
                           int frameRate, int bitRate, int cameraFacing) {
            mEncodeWidth = encodeWidth;
            mEncodeHeight = encodeHeight;
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mCameraFacing = cameraFacing;
        }
    }

    /**
     * An RGBA image drawn over the video at an offset from one corner.
     */
    public static class WaterMark {
        public byte[] rgba32data;
        public int width;
        public int height;
        public int offsetx;
        public int offsety;
        public Constant.WaterMarkOrigin origin;
    }

    public void handleStartRecording(EglCore eglCore, VideoConfig config,
                                     PureHardEncodeWay.OnHardEncodeWaySyncListener listener) {
    }

    public void handleFrameAvailable(int textureId, float[] transform, long timestampNs, long tickCount) {
    }

    public void handleSetBitrate(int bitrate) {
    }

    public void handleSetVideoWaterMarkRGBA32WithOrigin(byte[] rgba32data, int width, int height,
                                                        int offsetx, int offsety, Constant.WaterMarkOrigin origin) {
    }

    public void handleStopRecording() {
    }
}
