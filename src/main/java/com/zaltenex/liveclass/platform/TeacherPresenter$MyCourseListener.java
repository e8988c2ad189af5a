package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.common.WeakCourseListener;

class TeacherPresenter$MyCourseListener extends WeakCourseListener<TeacherPresenter> {
        @Override
        public void onVideoEnabledChanged(TeacherPresenter p, boolean enabled) {
            // Visibility and layout are refreshed first. Video restarts only when it is enabled
            // again.
            p.updateCameraVisibility();
            p.updateTeacherView();
            if (enabled) {
                p.tryStartTeacherCameraVideo();
            }
        }
    }
