// Stand-in for libwhiteboard, the whiteboard protocol's native side (not to be had here):
// Robolectric shadows of the native methods of WhiteboardService, AndroidDownloadListener and Log.
// No whiteboard server sits behind the signalling channel, so nothing is sent, decoded or drawn. A
// login is answered (on the main looper, as the native side answers later); the teacher's acts come
// from grantEdit and takeBackEdit, which a run calls, and reach the whiteboard logged in through
// onWhiteboardEnableEditDidChange with the drawing rights (WhiteboardAuth flags) nativeGetAuth then
// reports. The pages this user adds (blank or an uploaded image) are kept, gone to and deleted with
// the callbacks the native side sends; their content is not drawn, so there is nothing to undo or
// redo; the paint colour, drawing type and touch mode it is given are kept; download reports go
// nowhere.
package com.zaltenex.whiteboard;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShadowWhiteboard {

    /** Acts as the teacher: lets the user logged in to the whiteboard edit it with these auth flags. */
    public static void grantEdit(long auth) {
        Service.room.auth = auth;
        Service.room.callback("onWhiteboardEnableEditDidChange", ClassParameter.from(long.class, auth));
    }

    /** Acts as the teacher: takes editing back from the user logged in to the whiteboard. */
    public static void takeBackEdit() {
        grantEdit(0);
    }

    @Implements(WhiteboardService.class)
    public static class Service {
        private static long contexts;
        /** The whiteboard logged in to the class, which the teacher's acts reach. */
        private static Service room;
        private static long frameIds;
        @RealObject
        private WhiteboardService real;
        private long auth;
        private final List<String> frames = new ArrayList<>();
        private final Set<String> blankFrames = new HashSet<>();
        private String currentFrame;
        private int paintColor;
        private int drawingType;
        private int touchMode;

        @Implementation
        protected long nativeInit(Object downloader, String cachePath) {
            return ++contexts;
        }

        @Implementation
        protected void nativeUninit(long context) {
            nativeLogout(context);
        }

        private void callback(final String name, final ClassParameter<?>... params) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(real, name, params);
                }
            });
        }

        private void addFrame(boolean blank) {
            String frameId = "frame-" + ++frameIds;
            frames.add(frameId);
            if (blank) {
                blankFrames.add(frameId);
            }
            callback("onAddFrame", ClassParameter.from(byte[].class, frameId.getBytes()));
            callback("onFrameCountDidChange", ClassParameter.from(int.class, frames.size()));
            nativeGoFrame(0, frameId);
        }

        @Implementation
        protected void nativeLogin(long context, long uid, long subSid) {
            room = this;
            callback("onLoginResp", ClassParameter.from(int.class, 0),
                    ClassParameter.from(byte[].class, String.valueOf(subSid).getBytes()));
        }

        @Implementation
        protected void nativeLogout(long context) {
            if (room == this) {
                room = null;
            }
            auth = 0;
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
            currentFrame = frameId;
            callback("onGoFrame", ClassParameter.from(byte[].class, frameId.getBytes()));
        }

        @Implementation
        protected void nativeUndo(long context) {
        }

        @Implementation
        protected void nativeRedo(long context) {
        }

        @Implementation
        protected void nativeAddBlankFrame(long context) {
            addFrame(true);
        }

        @Implementation
        protected void nativeAddPptFrame(long context, String pptId, String pptPage) {
        }

        @Implementation
        protected void nativeAddImageFrame(long context, String image) {
            addFrame(false);
        }

        @Implementation
        protected void nativePreAnimation(long context) {
        }

        @Implementation
        protected void nativeNextAnimation(long context) {
        }

        @Implementation
        protected int nativeGetFrameCount(long context) {
            return frames.size();
        }

        @Implementation
        protected int nativeGetFrameType(long context, String frameId) {
            return 0;
        }

        @Implementation
        protected Object[] nativeGetFrameIds(long context) {
            return frames.toArray(new String[0]);
        }

        @Implementation
        protected byte[] nativeGetFrameInfos(long context) {
            StringBuilder infos = new StringBuilder("[");
            for (String frameId : frames) {
                infos.append(infos.length() > 1 ? "," : "").append("{\"frameId\":\"").append(frameId)
                        .append("\",\"isMyFrame\":true,\"isBlankFrame\":").append(blankFrames.contains(frameId))
                        .append(",\"pageNumber\":").append(frames.indexOf(frameId) + 1).append('}');
            }
            return infos.append(']').toString().getBytes();
        }

        @Implementation
        protected byte[] nativeGetCurrentFrameId(long context) {
            return currentFrame == null ? null : currentFrame.getBytes();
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
            return auth;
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
            frames.removeAll(Arrays.asList(frameIds));
            callback("onFrameCountDidChange", ClassParameter.from(int.class, frames.size()));
            if (!frames.contains(currentFrame)) {
                currentFrame = null;
                if (!frames.isEmpty()) {
                    nativeGoFrame(context, frames.get(frames.size() - 1));
                }
            }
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
            frames.clear();
            blankFrames.clear();
            currentFrame = null;
            auth = 0;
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
