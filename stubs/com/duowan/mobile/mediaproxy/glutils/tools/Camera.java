// Stand-in for the media SDK's GL Camera (com.duowan.mobile.mediaproxy.glutils.tools), which sets
// up the projection and view matrices of the video renderer and loads them into the shader with
// OpenGL ES. It loads nothing.
package com.duowan.mobile.mediaproxy.glutils.tools;

public class Camera {
    public Camera(float right, float bottom, float near, float far, float eyeZ) {
    }

    public void setUp() {
    }

    public void sharpFocusing(float left, float top) {
    }

    public void pressShutter(int matrixHandle) {
    }
}
