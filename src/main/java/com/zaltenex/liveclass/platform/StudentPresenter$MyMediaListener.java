/*
 * Passes media events to the presenter. The Object-typed overrides cast the target to
 * StudentPresenter and call the typed overloads, which show or remove the camera preview, show the
 * current speaker's volume, and start or stop the remote video through the presenter's stream
 * bookkeeping.
 */
package com.zaltenex.liveclass.platform;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.liveclass.common.WeakMediaListener;

class StudentPresenter$MyMediaListener extends WeakMediaListener {

        public void onPreviewStopped(StudentPresenter target) {
            target.view.hidePreview();
        }

        public void onAudioVolume(StudentPresenter target, int uid, int volume) {
            // Volume reports for any uid other than the presenter's current speaker are dropped.
            if (uid == target.speakerUid) {
                target.view.showSpeakerVolume(volume);
            }
        }

        /**
         * Stopping goes through stopVideoIfMatch, so a stream that ends is torn down only when it
         * is the one being shown.
         */
        public void onStreamStop(StudentPresenter target, long streamId, long subStreamId) {
            target.stopVideoIfMatch(streamId, subStreamId);
        }

        /**
         * Each arriving stream re-checks the speaker's stream. The view changes only when the ids
         * differ.
         */
        public void onStreamArrive(StudentPresenter target, long userGroup, long streamId, long subSid, int appId, int uid) {
            target.refreshVideoStream();
        }

        public void onPreviewCreated(StudentPresenter target, VideoPreview viewPreview) {
            target.view.showPreview(viewPreview);
        }

        /**
         * Every Object-typed override casts the target. A target of another type would throw
         * ClassCastException instead of being ignored.
         */
        @Override
        public void onAudioVolume(Object target, int uid, int volume) {
            onAudioVolume((StudentPresenter) target, uid, volume);
        }

        @Override
        public void onStreamArrive(Object target, long userGroup, long streamId, long subSid, int appId, int uid) {
            onStreamArrive((StudentPresenter) target, userGroup, streamId, subSid, appId, uid);
        }

        @Override
        public void onPreviewCreated(Object target, VideoPreview viewPreview) {
            onPreviewCreated((StudentPresenter) target, viewPreview);
        }

        @Override
        public void onPreviewStopped(Object target) {
            onPreviewStopped((StudentPresenter) target);
        }

        @Override
        public void onStreamStop(Object target, long streamId, long subStreamId) {
            onStreamStop((StudentPresenter) target, streamId, subStreamId);
        }
    }
