package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.common.WeakCourseListener;

class TeacherPresenter$MyCourseListener extends WeakCourseListener<TeacherPresenter> {
        @Override
        public void onMuteChanged(TeacherPresenter p, boolean video) {
            // Visibility and layout are refreshed first. Video restarts only when the mode
            // switches to video.
            p.updateCameraVisibility();
            p.updateTeacherView();
            if (video) {
                p.tryStartTeacherCameraVideo();
            }
        }
    }
