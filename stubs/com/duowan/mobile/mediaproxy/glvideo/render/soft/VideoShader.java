// Stand-in for the media SDK's VideoShader (com.duowan.mobile.mediaproxy.glvideo.render.soft), the
// OpenGL ES program that draws RGB or YUV video frames. No program is compiled; the handles are 0.
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

class VideoShader {
    int mPositionHandle;
    int mTextureHandle;
    int mMatrixHandle;
    int mFormat;
    int mSampleY;
    int mSampleU;
    int mSampleV;

    void use() {
    }

    void destroy() {
    }
}
