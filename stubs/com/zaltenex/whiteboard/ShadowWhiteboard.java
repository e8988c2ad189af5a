// Stand-in for libwhiteboard, the whiteboard protocol's native side (not to be had here):
// Robolectric shadows of the native methods of WhiteboardService, AndroidDownloadListener and Log.
// No whiteboard server sits behind the signalling channel, so nothing is sent, decoded or drawn: a
// whiteboard has no frames, nothing to undo or redo and no drawing rights; the paint colour,
// drawing type and touch mode it is given are kept; download reports go nowhere.
package com.zaltenex.whiteboard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ShadowWhiteboard {

    @Implements(WhiteboardService.class)
    public static class Service {
        private static long contexts;
        private int paintColor;
        private int drawingType;
        private int touchMode;

        @Implementation
        protected long nativeInit(Object downloader, String cachePath) {
            return ++contexts;
        }

        @Implementation
        protected void nativeUninit(long context) {
        }

        @Implementation
        protected void nativeLogin(long context, long uid, long subSid) {
        }

        @Implementation
        protected void nativeLogout(long context) {
        }

        @Implementation
        protected void nativeOnProtocolArrived(long context, byte[] data) {
        }

        @Implementation
        protected void nativeAttachWhiteboardView(long context, long view) {
        }

        @Implementation
        protected void nativeGoPreFrame(long context) {
        }

        @Implementation
        protected void nativeGoNextFrame(long context) {
        }

        @Implementation
        protected void nativeGoFrame(long context, String frameId) {
        }

        @Implementation
        protected void nativeUndo(long context) {
        }

        @Implementation
        protected void nativeRedo(long context) {
        }

        @Implementation
        protected void nativeAddBlankFrame(long context) {
        }

        @Implementation
        protected void nativeAddPptFrame(long context, String pptId, String pptPage) {
        }

        @Implementation
        protected void nativeAddImageFrame(long context, String image) {
        }

        @Implementation
        protected void nativePreAnimation(long context) {
        }

        @Implementation
        protected void nativeNextAnimation(long context) {
        }

        @Implementation
        protected int nativeGetFrameCount(long context) {
            return 0;
        }

        @Implementation
        protected int nativeGetFrameType(long context, String frameId) {
            return 0;
        }

        @Implementation
        protected Object[] nativeGetFrameIds(long context) {
            return new String[0];
        }

        @Implementation
        protected byte[] nativeGetFrameInfos(long context) {
            return "[]".getBytes();
        }

        @Implementation
        protected byte[] nativeGetCurrentFrameId(long context) {
            return null;
        }

        @Implementation
        protected void nativeGetFrameImageData(long context, String frameId, int width, int height, Object listener) {
        }

        @Implementation
        protected boolean nativeCanUndo(long context) {
            return false;
        }

        @Implementation
        protected boolean nativeCanRedo(long context) {
            return false;
        }

        @Implementation
        protected boolean nativeCanPreAnimation(long context) {
            return false;
        }

        @Implementation
        protected boolean nativeCanNextAnimation(long context) {
            return false;
        }

        @Implementation
        protected long nativeGetAuth(long context) {
            return 0;
        }

        @Implementation
        protected int nativeGetPaintColor(long context) {
            return paintColor;
        }

        @Implementation
        protected void nativeSetPaintColor(long context, int color) {
            paintColor = color;
        }

        @Implementation
        protected void nativeUpdateEditText(long context, String tcId, String text, int fontSize) {
        }

        @Implementation
        protected void nativeDelFrames(long context, Object[] frameIds) {
        }

        @Implementation
        protected void nativeSetDrawingType(long context, int type) {
            drawingType = type;
        }

        @Implementation
        protected int nativeGetDrawingType(long context) {
            return drawingType;
        }

        @Implementation
        protected void nativeSetTouchMode(long context, int mode) {
            touchMode = mode;
        }

        @Implementation
        protected int nativeGetTouchMode(long context) {
            return touchMode;
        }

        @Implementation
        protected int[] nativeGetFrameUpdateTimes(long context, Object[] frameIds) {
            return new int[frameIds.length];
        }

        @Implementation
        protected void nativeResetWhiteboardInfo(long context) {
        }
    }

    @Implements(AndroidDownloadListener.class)
    public static class DownloadListener {
        @Implementation
        protected void nativeOnProgress(long nativeObject, String url, long downloadSize, long totalSize) {
        }

        @Implementation
        protected void nativeOnSucceed(long nativeObject, String srcPath, String dstPath) {
        }

        @Implementation
        protected void nativeOnFailed(long nativeObject, String url, String info) {
        }
    }

    @Implements(Log.class)
    public static class LogLevel {
        @Implementation
        protected static void nativeSetLogLevel(int level) {
        }
    }
}
