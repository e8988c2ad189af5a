package com.zaltenex.liveclass.platform;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.liveclass.mvp.BaseView;

/**
 * View of the student platform: the hand-up panel, the speaker panel (name, talk time, volume),
 * the speak tip, the speaker's video and the own camera preview.
 */
public interface StudentContract$View extends BaseView<StudentContract$Presenter> {
    void showHandUpPanel();

    void hideHandUpPanel();

    void showSpeakTip(String tip);

    void showHandUpCount(int count);

    void showSpeakerPanel();

    void hideSpeakerPanel();

    void hideSpeakTip();

    void stopStudentVideo();

    void startStudentVideo(long streamId, long subStreamId);

    void updateCameraSwitch(boolean microphoneOpen);

    void showPreview(VideoPreview videoPreview);

    void hidePreview();

    void showSpeakerName(String username);

    void showSpeakTime(String duration);

    void showSpeakerVolume(int volume);
}
