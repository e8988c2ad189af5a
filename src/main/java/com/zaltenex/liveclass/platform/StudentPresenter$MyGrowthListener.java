/*
 * Handles user info answered by queryUserInfo. The current speaker's name goes onto the speaker
 * panel, and any user other than the local user and the teacher triggers an invitation tip built
 * from that user's name.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.edusdk.User;
import com.zaltenex.liveclass.common.WeakGrowthListener;

class StudentPresenter$MyGrowthListener extends WeakGrowthListener<StudentPresenter> {

    @Override
    public void onUserChanged(StudentPresenter target, User userInfo) {
        if (userInfo.uid == target.speakerUid) {
            target.view.showSpeakerName(userInfo.name);
        }
        // No invitation tip for the user's own uid or the teacher's uid.
        if (userInfo.uid != target.courseService.getUid() && userInfo.uid != target.courseService.getTeacherUid()) {
            target.showTip("老师已经邀请" + userInfo.name + "对话");
        }
    }
}
