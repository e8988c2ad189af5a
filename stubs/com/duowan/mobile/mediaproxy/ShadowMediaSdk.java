// Stand-in for the media SDK's native side (libffmpeg-neon, libaudioengine, libmediatrans,
// libyymedia; not to be had here): Robolectric shadows of the native methods of MediaInterface,
// ChannelSession, CameraClient, YVideoView, YTXVideoView and DoublescreenRender. The library loads
// and its views pass their load tests. A channel session reads the MediaInvoke events the Java
// layer marshalls and answers with the media events ChannelSessionCallbackImp decodes, through
// ChannelSession.handleMediaEvent as the native side does: a prepared session logs in to the audio
// link; an opened mic makes this user a speaker (audio stream started / stopped); a started video
// live publishes one stream (arrived, started / closed) whose group is the sub channel and app id
// and whose stream id carries the uid, and opening that stream reports its decoder. Other calls
// get plain answers; nothing is sent, decoded or drawn.
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.os.SystemClock;

import com.bratevik.base.Marshallable;
import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.DoublescreenRender;
import com.duowan.mobile.utils.VideoSizeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextureView;

public class ShadowMediaSdk {

    @Implements(MediaInterface.class)
    public static class Interface {
        @Implementation
        protected long InitMediaLibrary(int apilevel, byte[] libdir, byte[] logdir) {
            return 1;
        }

        @Implementation
        protected boolean NativeSetAndroidAudioDeviceObjects(Context context) {
            return true;
        }
    }

    @Implements(ChannelSession.class)
    public static class Session {
        private static long contexts;

        @RealObject
        private ChannelSession real;
        private int uid;
        private int subSid;
        private boolean prepared;
        private boolean micOpen;
        private boolean loudspeaker;
        private long liveGroup;
        private long liveStream;

        @Implementation
        protected static long nGetTickCount() {
            return SystemClock.elapsedRealtime();
        }

        @Implementation
        protected long HandleInvokeEvent(long context, int type, byte[] data) {
            Marshallable in = new Marshallable();
            if (data != null && data.length >= 4) {
                in.unmarshall(data);
                in.popInt();
            }
            switch (type) {
                case 1: // create
                    return ++contexts;
                case 3: // prepare: uid, top sid, sub sid, ...
                    uid = in.popInt();
                    in.popInt();
                    subSid = in.popInt();
                    prepared = true;
                    Marshallable link = new Marshallable();
                    link.pushInt(1);
                    link.pushInt(0x0100007F);
                    link.pushShort((short) 8000);
                    real.handleMediaEvent(104, link.marshall());
                    return 1;
                case 4: // unprepare
                    prepared = false;
                    return 1;
                case 7: // is voice enabled
                    return prepared ? 1 : 0;
                case 8: // open mic
                case 9: // close mic
                    if (type == 8 && !prepared) {
                        return 0;
                    }
                    if (type == 8 || micOpen) {
                        micOpen = type == 8;
                        Marshallable speaker = new Marshallable();
                        speaker.pushInt(uid);
                        real.handleMediaEvent(micOpen ? 105 : 106, speaker.marshall());
                    }
                    return 1;
                case 10: // is mic opened
                    return micOpen ? 1 : 0;
                case 101: // add view
                case 102: // remove view
                    return 1;
                case 103: // open stream: group, stream; the published one plays (software decode)
                    if (prepared && liveGroup != 0 && in.popInt64() == liveGroup && in.popInt64() == liveStream) {
                        Marshallable decoder = new Marshallable();
                        decoder.pushInt64(liveGroup);
                        decoder.pushInt64(liveStream);
                        decoder.pushInt(0);
                        real.handleMediaEvent(130, decoder.marshall());
                        return 1;
                    }
                    return 0;
                case 104: // close stream
                case 202: // video live open
                    return prepared ? 1 : 0;
                case 204: // video live start: app id
                    if (!prepared) {
                        return 0;
                    }
                    liveGroup = ((long) subSid << 32) | in.popInt();
                    liveStream = (long) uid << 32;
                    Marshallable arrived = new Marshallable();
                    arrived.pushInt(0);
                    arrived.pushInt64(liveGroup);
                    arrived.pushInt64(liveStream);
                    arrived.pushInt(0);
                    real.handleMediaEvent(109, arrived.marshall());
                    real.handleMediaEvent(118, stream());
                    return 1;
                case 205: // video live stop
                    if (liveGroup != 0) {
                        real.handleMediaEvent(110, stream());
                        liveGroup = 0;
                    }
                    return 1;
                default:
                    return 0;
            }
        }

        private byte[] stream() {
            Marshallable m = new Marshallable();
            m.pushInt64(liveGroup);
            m.pushInt64(liveStream);
            return m.marshall();
        }

        @Implementation
        protected boolean NativeSetLoudspeakerStatus(boolean enable) {
            loudspeaker = enable;
            return true;
        }

        @Implementation
        protected boolean NativeGetLoudspeakerStatus() {
            return loudspeaker;
        }
    }

    @Implements(CameraClient.class)
    public static class Camera {
        @Implementation
        protected long Initialize(int cpuCount) {
            return 1;
        }

        @Implementation
        protected static CameraClient.Size CalcFitSize(int inputWidth, int inputHeight, int maxWidth, int maxHeight) {
            VideoSizeUtils.Size size = VideoSizeUtils.CalcFitSize(inputWidth, inputHeight, maxWidth, maxHeight, Constant.ScaleMode.AspectFit);
            return new CameraClient.Size(size.width, size.height);
        }
    }

    @Implements(YVideoView.class)
    public static class VideoView extends ShadowSurfaceView {
        private static long views;

        @Implementation
        protected static int LoadTest() {
            return 0;
        }

        @Implementation
        protected long CreateView(int bufferWidth, int bufferHeight, boolean useOverlay) {
            return ++views;
        }
    }

    @Implements(YTXVideoView.class)
    public static class TXVideoView extends ShadowTextureView {
        @Implementation
        protected static int LoadTest() {
            return 0;
        }
    }

    @Implements(DoublescreenRender.class)
    public static class Doublescreen {
        @Implementation
        protected static void RBGAtoYUV(byte[] rgba, int width, int height, byte[] yuv) {
        }
    }
}
