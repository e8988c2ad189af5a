package com.zaltenex.liveclass.platform;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.liveclass.common.WeakMediaListener;

/**
 * Each Object overload casts the target and forwards to the typed method with the same name. The
 * typed methods hold the behaviour.
 */
class StudentPresenter$MyMediaListener extends WeakMediaListener {

        public void onReady(StudentPresenter target) {
            target.view.hidePreview();
        }

        /**
         * The value named volume drives the waveform, and only for the current speaker.
         */
        public void onSizeChanged(StudentPresenter target, int uid, int volume) {
            if (uid == target.speakerUid) {
                target.view.showSpeakerVolume(volume);
            }
        }

        /**
         * Stops the video only when the reported ids are the ones on screen.
         */
        public void onRangeChanged(StudentPresenter target, long streamId, long subStreamId) {
            target.stopVideoIfMatch(streamId, subStreamId);
        }

        /**
         * Stats arrive repeatedly, so each one re-checks the speaker's stream. The view changes
         * only when the ids differ.
         */
        public void onStatsChanged(StudentPresenter target, long bitsSent, long bitsReceived, long packetSent, int fps, int bitrateKpbs) {
            target.refreshVideoStream();
        }

        public void onPreviewChanged(StudentPresenter target, VideoPreview viewPreview) {
            target.view.showPreview(viewPreview);
        }

        @Override
        public void onSizeChanged(Object target, int uid, int volume) {
            onSizeChanged((StudentPresenter) target, uid, volume);
        }

        @Override
        public void onStatsChanged(Object target, long bitsSent, long bitsReceived, long packetSent, int fps, int bitrateKpbs) {
            onStatsChanged((StudentPresenter) target, bitsSent, bitsReceived, packetSent, fps, bitrateKpbs);
        }

        @Override
        public void onPreviewChanged(Object target, VideoPreview viewPreview) {
            onPreviewChanged((StudentPresenter) target, viewPreview);
        }

        @Override
        public void onReady(Object target) {
            onReady((StudentPresenter) target);
        }

        @Override
        public void onRangeChanged(Object target, long streamId, long subStreamId) {
            onRangeChanged((StudentPresenter) target, streamId, subStreamId);
        }
    }
