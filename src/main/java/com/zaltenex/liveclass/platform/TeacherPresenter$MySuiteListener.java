package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakSuiteListener;

class TeacherPresenter$MySuiteListener extends WeakSuiteListener<TeacherPresenter> {
        @Override
        public void onFinished(TeacherPresenter p) {
            p.updateCameraVisibility();
            p.updateTeacherView();
        }

        @Override
        public void onIndexChanged(TeacherPresenter p, int index) {
            // After an index change the stored stream is looked up, so video can resume without
            // waiting for a stats event.
            p.updateCameraVisibility();
            p.updateTeacherView();
            p.updateTeacherViewFromStore();
        }

        @Override
        public void onCancelled(TeacherPresenter p) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Clearing both ids makes the next stats event count as a change and restart video.
            p.teacherStreamId = 0;
            p.teacherSubStreamId = 0;
        }

        @Override
        public void onStatusChanged(TeacherPresenter p, int status) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Reset avatar status
            p.view.hideAvatar();
        }

        @Override
        public void onLevelChanged(TeacherPresenter p, int level) {
            p.updateCameraVisibility();
            p.updateTeacherView();
            // Unlike tryStartTeacherCameraVideo, this checks the app id instead of the teacher
            // uid. It restarts video even when the ids are unchanged.
            if (p.suiteService.getAppId() == AppId.VIDEO && p.teacherSubStreamId > 0 && p.courseService.isVideoEnabled()) {
                p.view.startTeacherVideo(p.teacherStreamId, p.teacherSubStreamId);
            }
        }

        @Override
        public void onCountChanged(TeacherPresenter p, int count) {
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
