package com.zaltenex.service.media;

import com.duowan.mobile.mediaproxy.VideoPreview;

/**
 * Events of the media session (MediaService): speakers and volumes, video streams, the camera
 * preview.
 */
public interface MediaListener {

    void onSpeakerInfo(int uid, int status);

    void onAudioVolume(int uid, int volume);

    void onVideoDecoderInfo(long userGroup, long streamId, int videoType);

    /**
     * A stream appeared: its group and id, the sub channel and app id taken from the group, and
     * the publisher's uid taken from the stream id.
     */
    void onStreamArrive(long userGroup, long streamId, long subSid, int appId, int uid);

    void onStreamStart(long userGroup, long streamId);

    void onStreamStop(long userGroup, long streamId);

    void onPreviewCreated(VideoPreview videoPreview);

    void onPreviewStopped();
}
