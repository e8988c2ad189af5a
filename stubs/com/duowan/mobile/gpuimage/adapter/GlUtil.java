// Stand-in for the media SDK's GlUtil (com.duowan.mobile.gpuimage.adapter, Grafika-style OpenGL ES
// helpers). Without a GL context there is no texture to create and no GL error to check.
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.Matrix;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX;

    static {
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * The real helper generates a GL texture of the given target; 0 means none was made.
     */
    public static int createTextureObject(int textureTarget) {
        return 0;
    }

    public static void checkGlError(String op) {
    }
}
