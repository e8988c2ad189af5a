package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakMediaListener;

class TeacherPresenter$MyMediaListener extends WeakMediaListener<TeacherPresenter> {
        @Override
        public void onStreamArrive(TeacherPresenter p, long userGroup, long streamId, long subSid, int appId, int uid) {
            // Only streams of AppId.VIDEO are used. uid is matched against the teacher uid in
            // updateTeacherStream.
            if (appId == AppId.VIDEO) {
                p.updateTeacherStream(uid, userGroup, streamId);
            }
        }
    }
