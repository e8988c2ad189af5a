// Stand-in for the media SDK's VideoDecoderCenter (com.duowan.mobile.media), where the native
// library registers a hardware decoder per stream and the lightweight views linked to that stream
// pick it up. The views are kept by stream; no decoder is ever registered here.
package com.duowan.mobile.media;

import com.duowan.mobile.mediaproxy.YLightweightVideoView;

import java.util.HashMap;
import java.util.Map;

public class VideoDecoderCenter {
    private static final Map<Long, YLightweightVideoView> sViews = new HashMap<Long, YLightweightVideoView>();

    public static synchronized void Link(long streamId, YLightweightVideoView view) {
        sViews.put(streamId, view);
    }

    public static synchronized void Unlink(long streamId) {
        sViews.remove(streamId);
    }

    /**
     * The decoder of the stream, or null when the library runs none.
     */
    public static synchronized HardDecodeWay getDecoderStaff(long streamId) {
        return null;
    }
}
