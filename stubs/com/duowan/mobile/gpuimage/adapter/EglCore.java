// Stand-in for the media SDK's EglCore (com.duowan.mobile.gpuimage.adapter, a Grafika-style
// wrapper of an EGL display and context on the GPU). No EGL display is opened here; the render
// thread of DoublescreenRender can create and release it, and nothing is drawn.
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.EGLContext;

public class EglCore {
    public EglCore(EGLContext sharedContext, int flags) {
    }

    public void makeNothingCurrent() {
    }

    public void release() {
    }
}
