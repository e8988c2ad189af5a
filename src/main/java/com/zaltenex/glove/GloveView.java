package com.zaltenex.glove;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 根view: the Android surface the native glove renderer draws its scene into (the whiteboard is
 * one of its sub views). The GL thread calls into native code to set up, resize and draw; touches
 * are passed to the native scene while touch is enabled.
 */
public class GloveView extends GLSurfaceView implements GloveAbstractView {

    private native long nativeCreateRootView();

    private native long[] nativeCreateSubView(long view, int x, int y, int width, int height);

    private native void nativeSurfaceCreated(long view);

    private native void nativeSurfaceChanged(long view, int width, int height);

    private native void nativeDrawFrame(long view);

    private native void nativeSetBackgroundColor(long view, int color);

    private native void nativeTouch(long view, int action, float x, float y);

    /**
     * Native root view handle.
     */
    long m_view_;

    private boolean touchEnable = true;

    public GloveView(Context context) {
        super(context);
        init();
    }

    public GloveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        m_view_ = nativeCreateRootView();
        setEGLContextClientVersion(2);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                nativeSurfaceCreated(m_view_);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                nativeSurfaceChanged(m_view_, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                nativeDrawFrame(m_view_);
            }
        });
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * 创建子view, placed at (x, y) with the given size inside this view.
     */
    public GloveSubView createSubView(int x, int y, int width, int height) {
        long[] handles = nativeCreateSubView(m_view_, x, y, width, height);
        return new GloveSubView(handles[0], handles[1]);
    }

    /**
     * Resumes rendering.
     */
    public void show() {
        onResume();
    }

    /**
     * Pauses rendering.
     */
    public void hide() {
        onPause();
    }

    /**
     * The colour the native scene clears to (the surface itself has no Android background).
     */
    @Override
    public void setBackgroundColor(int color) {
        nativeSetBackgroundColor(m_view_, color);
    }

    public void setTouchEnable(boolean enable) {
        this.touchEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        nativeTouch(m_view_, event.getActionMasked(), event.getX(), event.getY());
        return true;
    }

    @Override
    public long getNativeView() {
        return m_view_;
    }
}
