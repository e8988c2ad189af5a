package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.mvp.BaseView;

/**
 * View for the teacher's camera video (right-top, right-centre or full screen), its overlay and
 * the avatar shown during an audio dialogue.
 */
public interface TeacherContract$View extends BaseView<TeacherContract$Presenter> {
    void showOverlay();

    void hideOverlay();

    void startTeacherVideo(long audioStreamId, long videoStreamId);

    void stopTeacherVideo();

    void setTeacherVideoRightTop();

    void setTeacherVideoRightCenter();

    void setTeacherVideoFullScreen();

    void showAvatar();

    void hideAvatar();
}
