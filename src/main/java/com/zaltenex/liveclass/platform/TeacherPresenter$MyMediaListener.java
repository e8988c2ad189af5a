package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakMediaListener;

class TeacherPresenter$MyMediaListener extends WeakMediaListener<TeacherPresenter> {
        @Override
        public void onStatsChanged(TeacherPresenter p, long audioStreamId, long videoStreamId, long extraId, int appId, int peerId) {
            // Only stats for AppId.VIDEO are used. peerId is matched against the teacher uid in
            // updateTeacherStream.
            if (appId == AppId.VIDEO) {
                p.updateTeacherStream(peerId, audioStreamId, videoStreamId);
            }
        }
    }
