// Stand-in for the media SDK's GPUImageRendererWraper (com.duowan.mobile.gpuimage.adapter), which
// runs a GPUImage filter over the camera's external texture into a framebuffer texture with
// OpenGL ES. It keeps the filter and sizes it is given and draws nothing.
package com.duowan.mobile.gpuimage.adapter;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;
import yy.co.cyberagent.android.gpuimage.Rotation;

public class GPUImageRendererWraper {
    private GPUImageFilter mFilter;
    private final int mInputTextureId;

    public GPUImageRendererWraper(GPUImageFilter filter, int inputTextureId) {
        mFilter = filter;
        mInputTextureId = inputTextureId;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void setImageSize(int width, int height) {
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onDrawFrame(float[] texMatrix) {
    }

    /**
     * The texture the last frame was drawn into; with nothing drawn, the input texture.
     */
    public int getLastTextureID() {
        return mInputTextureId;
    }
}
