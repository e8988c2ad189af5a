// Stand-in for the media SDK's WindowSurface (com.duowan.mobile.gpuimage.adapter, a Grafika-style
// EGL window surface over a Surface or SurfaceTexture on the GPU). It holds no EGL surface.
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class WindowSurface {
    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
    }

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
    }

    public void makeCurrent() {
    }

    public boolean swapBuffers() {
        return false;
    }

    public void release() {
    }
}
