// Stand-in for the media SDK's OffscreenSurface (com.duowan.mobile.gpuimage.adapter, a Grafika-style
// EGL pbuffer surface on the GPU). It holds no EGL surface.
package com.duowan.mobile.gpuimage.adapter;

public class OffscreenSurface {
    public void release() {
    }
}
