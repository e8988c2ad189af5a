package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakSuiteListener;

class TeacherPresenter$MySuiteListener extends WeakSuiteListener<TeacherPresenter> {
        @Override
        public void onTeacherCameraOn(TeacherPresenter p) {
            p.updateCameraVisibility();
            p.updateTeacherView();
        }

        @Override
        public void onLoginResp(TeacherPresenter p, int result) {
            // After the login reply the stored stream is looked up, so video can resume without
            // waiting for a new stream.
            p.updateCameraVisibility();
            p.updateTeacherView();
            p.updateTeacherViewFromStore();
        }

        @Override
        public void onTeacherCameraOff(TeacherPresenter p) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Clearing both ids makes the next arriving stream count as a change and restart video.
            p.teacherStreamId = 0;
            p.teacherSubStreamId = 0;
        }

        @Override
        public void onClassEnd(TeacherPresenter p, int userId) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Reset avatar status
            p.view.hideAvatar();
        }

        @Override
        public void onTeachingAppUse(TeacherPresenter p, int type) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Unlike tryStartTeacherCameraVideo, this checks the app id instead of the teacher
            // uid. It restarts video even when the ids are unchanged.
            if (p.suiteService.getAppId() == AppId.VIDEO && p.teacherSubStreamId > 0 && p.courseService.isVideoEnabled()) {
                p.view.startTeacherVideo(p.teacherStreamId, p.teacherSubStreamId);
            }
        }

        @Override
        public void onClassBegin(TeacherPresenter p, int userId) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Update avatar
            if (p.micService.getMicState() == 2) {
                p.view.showAvatar();
            } else {
                p.view.hideAvatar();
            }
        }
    }
