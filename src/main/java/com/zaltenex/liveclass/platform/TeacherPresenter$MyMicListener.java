/*
 * Acts on mic state changes only after live has started: it refreshes the overlay and the teacher
 * video layout, then shows the avatar for mic state 2 and hides it otherwise.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.common.WeakMicListener;

class TeacherPresenter$MyMicListener extends WeakMicListener<TeacherPresenter> {
        @Override
        public void onMicStateChanged(TeacherPresenter p, int state) {
            if (p.courseService.isLiveStarted()) {
                p.updateCameraVisibility();
                p.updateTeacherView();

                if (state == 2) {
                    p.view.showAvatar();
                } else {
                    p.view.hideAvatar();
                }
            }
        }
    }
