/*
 * Wraps a native scene handle; destroy() releases it through native code, then zeroes the stored
 * handle.
 */
package com.zaltenex.glove;

public class GloveScene {

    private native void destroyNativeScene(long scene);

    long nativeHandle;

    GloveScene(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * 销毁 scene
     */
    public void destroy() {
        destroyNativeScene(nativeHandle);
        nativeHandle = 0;
    }
}
