package com.zaltenex.liveclass.common;

import android.util.Log;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.service.media.MediaListener;

import java.lang.ref.WeakReference;

/**
 * Forwards MediaListener callbacks to a weakly held target; override the hooks, which are no-ops
 * here
 */
public class WeakMediaListener<T>
        implements MediaListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakMediaListener() {
    }

    /**
     * Stops delivery only; the reference stays until setTarget replaces it
     */
    public WeakMediaListener clear() {
        bound = false;
        return this;
    }

    public WeakMediaListener setTarget(T target) {
        // Null is logged and ignored, so it cannot be used to unbind; use clear
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakMediaListener", "set obj is empty!");
        }
        return this;
    }

    public void onReady(T object) {
    }

    /**
     * Hooks get the callback arguments unchanged and in the same order, after the target
     */
    public void onSizeChanged(T object, int oldWidth, int oldHeight) {
    }

    public void onRangeChanged(T object, long oldTotal, long oldCurrent) {
    }

    public void onPositionChanged(T object, long oldPosition, long oldDuration) {
    }

    public void onResolutionChanged(T object, int oldWidth, int oldHeight) {
    }

    public void onBufferChanged(T object, long oldSize, long oldTime, int oldProgress) {
    }

    /**
     * Receives all five stats values positionally
     */
    public void onStatsChanged(T object, long oldTimestamp, long oldBandwidth, long oldFrames, int oldArmv7Neon, int oldWidth) {
    }

    /**
     * The preview is forwarded as received, null included
     */
    public void onPreviewChanged(T object, VideoPreview oldPreview) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onPreviewStopped() {
        // Dropped when unbound or collected
        T obj = getTarget();
        if (obj != null) {
            onReady(obj);
        }
    }

    @Override
    public void onSpeakerInfo(int oldWidth, int oldHeight) {
        T obj = getTarget();
        if (obj != null) {
            onResolutionChanged(obj, oldWidth, oldHeight);
        }
    }

    @Override
    public void onAudioVolume(int oldWidth, int oldHeight) {
        T obj = getTarget();
        if (obj != null) {
            onSizeChanged(obj, oldWidth, oldHeight);
        }
    }

    @Override
    public void onVideoDecoderInfo(long oldSize, long oldTime, int oldProgress) {
        T obj = getTarget();
        if (obj != null) {
            onBufferChanged(obj, oldSize, oldTime, oldProgress);
        }
    }

    @Override
    public void onStreamStop(long oldTotal, long oldCurrent) {
        T obj = getTarget();
        if (obj != null) {
            onRangeChanged(obj, oldTotal, oldCurrent);
        }
    }

    @Override
    public void onStreamArrive(long oldTimestamp, long oldBandwidth, long oldFrames, int oldArmv7Neon, int oldWidth) {
        T obj = getTarget();
        if (obj != null) {
            onStatsChanged(obj, oldTimestamp, oldBandwidth, oldFrames, oldArmv7Neon, oldWidth);
        }
    }

    @Override
    public void onPreviewCreated(VideoPreview oldPreview) {
        T obj = getTarget();
        if (obj != null) {
            onPreviewChanged(obj, oldPreview);
        }
    }

    @Override
    public void onStreamStart(long oldPosition, long oldDuration) {
        T obj = getTarget();
        if (obj != null) {
            onPositionChanged(obj, oldPosition, oldDuration);
        }
    }
}
