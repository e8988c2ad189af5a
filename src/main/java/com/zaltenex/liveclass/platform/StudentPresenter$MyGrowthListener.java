package com.zaltenex.liveclass.platform;

import com.zaltenex.edusdk.User;
import com.zaltenex.liveclass.common.WeakGrowthListener;

class StudentPresenter$MyGrowthListener extends WeakGrowthListener<StudentPresenter> {

    @Override
    public void onUserChanged(StudentPresenter target, User userInfo) {
        // The name label follows only the current speaker.
        if (userInfo.uid == target.speakerUid) {
            target.view.showMessage(userInfo.name);
        }
        // No invitation tip for the uid from getStatus(), which the mic listener treats as the
        // teacher, or for getIndex().
        if (userInfo.uid != target.courseService.getStatus() && userInfo.uid != target.courseService.getIndex()) {
            target.showTip("老师已经邀请" + userInfo.name + "对话");
        }
    }
}
