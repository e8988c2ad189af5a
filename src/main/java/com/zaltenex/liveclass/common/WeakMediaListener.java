/*
 * Forwards media callbacks, covering the preview lifecycle, speaker and volume reports, and stream
 * arrival, start, stop and decoder info, to a weakly held target. Each interface method obtains
 * the target from getTarget and invokes the target-first overload only when it is present; those
 * overloads are empty until a subclass overrides them. Registering this listener therefore does
 * not by itself keep the target reachable.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.service.media.MediaListener;

import java.lang.ref.WeakReference;

public class WeakMediaListener<T>
        implements MediaListener {

    /**
     * Set by a non-null setTarget and cleared by clear; getTarget consults it before the weak
     * reference.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakMediaListener() {
    }

    public WeakMediaListener clear() {
        bound = false;
        return this;
    }

    public WeakMediaListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // A null argument leaves the current binding untouched.
            Log.w("LC:WeakMediaListener", "set obj is empty!");
        }
        return this;
    }

    public void onPreviewStopped(T object) {
    }

    public void onAudioVolume(T object, int uid, int volume) {
    }

    public void onStreamStop(T object, long userGroup, long streamId) {
    }

    public void onStreamStart(T object, long userGroup, long streamId) {
    }

    public void onSpeakerInfo(T object, int uid, int status) {
    }

    public void onVideoDecoderInfo(T object, long userGroup, long streamId, int videoType) {
    }

    /**
     * Receives the target followed by all five stream arguments in the interface's order.
     */
    public void onStreamArrive(T object, long userGroup, long streamId, long subSid, int appId, int uid) {
    }

    public void onPreviewCreated(T object, VideoPreview videoPreview) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onPreviewStopped() {
        // Reading the target into a local keeps a strong reference for the duration of the call,
        // so it cannot be collected between the check and the forward.
        T obj = getTarget();
        if (obj != null) {
            onPreviewStopped(obj);
        }
    }

    @Override
    public void onSpeakerInfo(int uid, int status) {
        T obj = getTarget();
        if (obj != null) {
            onSpeakerInfo(obj, uid, status);
        }
    }

    @Override
    public void onAudioVolume(int uid, int volume) {
        T obj = getTarget();
        if (obj != null) {
            onAudioVolume(obj, uid, volume);
        }
    }

    @Override
    public void onVideoDecoderInfo(long userGroup, long streamId, int videoType) {
        T obj = getTarget();
        if (obj != null) {
            onVideoDecoderInfo(obj, userGroup, streamId, videoType);
        }
    }

    @Override
    public void onStreamStop(long userGroup, long streamId) {
        T obj = getTarget();
        if (obj != null) {
            onStreamStop(obj, userGroup, streamId);
        }
    }

    @Override
    public void onStreamArrive(long userGroup, long streamId, long subSid, int appId, int uid) {
        T obj = getTarget();
        if (obj != null) {
            onStreamArrive(obj, userGroup, streamId, subSid, appId, uid);
        }
    }

    @Override
    public void onPreviewCreated(VideoPreview videoPreview) {
        T obj = getTarget();
        if (obj != null) {
            // The VideoPreview object is passed on as received.
            onPreviewCreated(obj, videoPreview);
        }
    }

    @Override
    public void onStreamStart(long userGroup, long streamId) {
        T obj = getTarget();
        if (obj != null) {
            // Events that arrive after clear or after the target is collected are dropped
            // silently.
            onStreamStart(obj, userGroup, streamId);
        }
    }
}
