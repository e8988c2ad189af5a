// Stand-in for the media SDK's RectSpirit2d (com.duowan.mobile.gpuimage.adapter, a full-screen
// textured rectangle drawn with an OpenGL ES program). It draws nothing.
package com.duowan.mobile.gpuimage.adapter;

public class RectSpirit2d {
    public enum ProgramType {
        TEXTURE_2D
    }

    public RectSpirit2d(ProgramType programType) {
    }

    public void setTextRotation(int rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void drawFrame(int textureId, float[] texMatrix) {
    }

    public void release(boolean doEglCleanup) {
    }
}
