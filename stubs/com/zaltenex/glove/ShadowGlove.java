// Stand-in for the glove renderer, the native GL scene the whiteboard draws into (not to be had
// here): Robolectric shadows of GloveView's, GloveSubView's and GloveScene's native methods. Views
// and scenes are handles; a sub view keeps the position and size it is given and is shown or
// hidden; nothing is drawn and touches go nowhere.
package com.zaltenex.glove;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Root views and sub views draw their numbers from the one static counter, and each sub view takes
 * two: it gets the first for itself and also returns the second. Only sub views get an entry in
 * the static map that both shadows read and write. A new sub view starts shown at z order 0. A
 * handle with no entry, or one already destroyed, reads as zeros, and writes to it are dropped.
 */
public class ShadowGlove {
    private static long handles;
    /** x, y, width, height, z order and shown (1) of each sub view. */
    private static final Map<Long, int[]> views = new HashMap<Long, int[]>();

    @Implements(GloveView.class)
    public static class View extends ShadowGLSurfaceView {
        @Implementation
        protected long nativeCreateRootView() {
            return ++handles;
        }

        @Implementation
        protected long[] nativeCreateSubView(long view, int x, int y, int width, int height) {
            long sub = ++handles;
            views.put(sub, new int[]{x, y, width, height, 0, 1});
            return new long[]{sub, ++handles};
        }

        @Implementation
        protected void nativeSurfaceCreated(long view) {
        }

        @Implementation
        protected void nativeSurfaceChanged(long view, int width, int height) {
        }

        @Implementation
        protected void nativeDrawFrame(long view) {
        }

        @Implementation
        protected void nativeSetBackgroundColor(long view, int color) {
        }

        @Implementation
        protected void nativeTouch(long view, int action, float x, float y) {
        }
    }

    @Implements(GloveSubView.class)
    public static class SubView {
        private static int[] of(long view) {
            int[] v = views.get(view);
            return v != null ? v : new int[6];
        }

        @Implementation
        protected void destroyNativeView(long view) {
            views.remove(view);
        }

        @Implementation
        protected void nativeAddSubView(long view, long subView) {
        }

        @Implementation
        protected void nativeRemoveSubView(long view, long subView) {
        }

        @Implementation
        protected int nativeGetX(long view) {
            return of(view)[0];
        }

        @Implementation
        protected int nativeGetY(long view) {
            return of(view)[1];
        }

        @Implementation
        protected int nativeGetWidth(long view) {
            return of(view)[2];
        }

        @Implementation
        protected int nativeGetHeight(long view) {
            return of(view)[3];
        }

        @Implementation
        protected int nativeGetZOrder(long view) {
            return of(view)[4];
        }

        @Implementation
        protected void nativeSetPos(long view, int x, int y) {
            of(view)[0] = x;
            of(view)[1] = y;
        }

        @Implementation
        protected void nativeResize(long view, int width, int height) {
            of(view)[2] = width;
            of(view)[3] = height;
        }

        @Implementation
        protected void nativeSetZOrder(long view, int z) {
            of(view)[4] = z;
        }

        @Implementation
        protected void nativeShow(long view) {
            of(view)[5] = 1;
        }

        @Implementation
        protected void nativeHide(long view) {
            of(view)[5] = 0;
        }

        @Implementation
        protected boolean nativeVisible() {
            return true;
        }

        @Implementation
        protected long unwrapNativeView(long view) {
            return view;
        }
    }

    @Implements(GloveScene.class)
    public static class Scene {
        @Implementation
        protected void destroyNativeScene(long scene) {
        }
    }
}
