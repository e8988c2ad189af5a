// Stand-in for the media SDK's Monitor (com.duowan.mobile.mediaproxy.glvideo.render.soft), the
// textured screen rectangle the GL video renderer uploads frames to and draws with OpenGL ES. It
// uploads and draws nothing.
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;

import java.nio.ByteBuffer;

class Monitor {
    Monitor(int positionHandle, int textureHandle, float right, float bottom, float z) {
    }

    void setSize(int width, int height, Constant.ScaleMode scaleMode) {
    }

    void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean updateNow) {
    }

    void setRenderFormat(int formatHandle, int frameFormat) {
    }

    void updateRenderSizeIfNeed(int width, int height, int pixWidth, Constant.ScaleMode scaleMode) {
    }

    void updateAsRGB(int width, int height, int type, ByteBuffer frame) {
    }

    void updateAsYUV(RenderFrameBuffer frameBuffer) {
    }

    void refresh(int positionHandle, int textureHandle, int sampleY, int sampleU, int sampleV) {
    }

    void destroy(int positionHandle, int textureHandle) {
    }
}
