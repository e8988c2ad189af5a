/*
 * Wraps a native view handle plus the scene handle it was created with, and forwards show, hide,
 * geometry, z-order and child add/remove calls to native code. Every getter asks native code
 * directly rather than reading Java fields. Single-axis setters such as setX therefore read the
 * current value of the other axis first and then set both. destroy() releases the view, zeroes its
 * handle and then destroys the owned GloveScene; after that, calls pass handle 0 to native code.
 */
package com.zaltenex.glove;

/**
 * 子view
 * 
 */
public class GloveSubView implements GloveAbstractView {

    private native void destroyNativeView(long view);

    private native void nativeAddSubView(long view, long subView);

    private native int nativeGetHeight(long view);

    private native int nativeGetWidth(long view);

    private native int nativeGetX(long view);

    private native int nativeGetY(long view);

    private native void nativeHide(long view);

    private native void nativeRemoveSubView(long view, long subView);

    private native void nativeResize(long view, int width, int height);

    private native void nativeSetPos(long view, int x, int y);

    private native void nativeSetZOrder(long view, int z);

    private native void nativeShow(long view);

    private native boolean nativeVisible();

    private native int nativeGetZOrder(long view);

    private native long unwrapNativeView(long view);

    /**
     * Native view handle passed to every native call; it is 0 after destroy().
     */
    long m_view_;

    GloveScene m_scene_;

    private int x;
    private int y;
    private int height;
    private int width;

    /**
     * Package-private; the scene handle is wrapped in a new GloveScene that this view owns and
     * destroys together with itself.
     */
    GloveSubView(long view, long scene) {
        m_view_ = view;
        m_scene_ = new GloveScene(scene);
    }

    /**
     * 添加子view
     * 
     * @param subView
     */
    public void addSubView(GloveAbstractView subView) {
        // Only the child's native handle, taken from getNativeView(), is passed to native code;
        // this object keeps no Java reference to the child.
        this.nativeAddSubView(m_view_, subView.getNativeView());
    }

    /**
     * 移除子view
     * 
     * @param subView
     */
    public void removeSubView(GloveAbstractView subView) {
        nativeRemoveSubView(m_view_, subView.getNativeView());
    }

    /**
     * 销毁 view
     */
    public void destroy() {
        // The view is released before its scene, and its handle is zeroed before the scene's own
        // destroy() zeroes the scene handle.
        this.destroyNativeView(m_view_);
        m_view_ = 0;
        m_scene_.destroy();
    }

    public int getHeight() {
        return this.height();
    }

    /**
     * 获取native view的引用，用来做渲染或者其他
     */
    @Override
    public long getNativeView() {
        return this.m_view_;
    }

    public int getWidth() {
        return this.width();
    }

    public int getX() {
        return this.x();
    }

    public int getY() {
        return this.y();
    }

    public int height() {
        return this.nativeGetHeight(m_view_);
    }

    /**
     * 隐藏子view
     */
    public void hide() {
        nativeHide(m_view_);
    }

    /**
     * 重置view大小
     * 
     * @param width  宽度
     * @param height 高度
     */
    public void resize(int width, int height) {
        nativeResize(m_view_, width, height);
    }

    public GloveScene scene() {
        return m_scene_;
    }

    public void setHeight(int height) {
        // One native read of the width, then one resize: for example, a 300x200 view given
        // setHeight(50) becomes 300x50.
        this.resize(this.width(), height);
    }

    /**
     * 设置view的位置
     * 
     * @param x x坐标
     * @param y y坐标
     */
    public void setPos(int x, int y) {
        this.nativeSetPos(m_view_, x, y);
    }

    public void setWidth(int width) {
        // Mirrors setHeight: a 300x200 view given setWidth(80) becomes 80x200.
        this.resize(width, this.height());
    }

    /**
     * 设置x坐标
     *
     * @param x x坐标
     */
    public void setX(int x) {
        // Keeps the current native y: a view at (10, 20) given setX(5) moves to (5, 20).
        this.setPos(x, this.y());
    }

    /**
     * 设置y坐标
     *
     * @param y y坐标
     */
    public void setY(int y) {
        // Keeps the current native x: a view at (10, 20) given setY(7) moves to (10, 7).
        this.setPos(this.x(), y);
    }

    /**
     * 设置zorder
     * 
     * @param zorder
     */
    public void setZOrder(int zorder) {
        this.nativeSetZOrder(m_view_, zorder);
    }

    /**
     * 显示子view
     */
    public void show() {
        this.nativeShow(m_view_);
    }

    public boolean visible() {
        return this.nativeVisible();
    }

    /**
     * 获取宽度
     */
    public int width() {
        return this.nativeGetWidth(m_view_);
    }

    public int x() {
        return this.nativeGetX(m_view_);
    }

    /**
     * 获取子view的y坐标
     */
    public int y() {
        return this.nativeGetY(m_view_);
    }

    /**
     * 获取次view的zorder
     */
    public int zorder() {
        return this.nativeGetZOrder(m_view_);
    }

}
