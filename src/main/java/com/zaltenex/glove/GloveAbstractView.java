package com.zaltenex.glove;

/**
 * A view of the native glove scene graph, known to native code by its handle.
 */
public interface GloveAbstractView {

    /**
     * 获取native view的引用
     */
    long getNativeView();
}
