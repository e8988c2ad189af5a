package com.zaltenex.liveclass.platform;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.liveclass.mvp.BaseView;

/**
 * View for student playback. showError takes an int id, while showMessage and showToast take ready
 * strings.
 */
public interface StudentContract$View extends BaseView<StudentContract$Presenter> {
    void showVideoView();

    void hideVideoView();

    void showTitle(String title);

    void showStatus(int status);

    void showLoading();

    void hideLoading();

    void showEnded();

    void showWaiting();

    void updateProgress(long cur, long total);

    void setMuted(boolean muted);

    void showPreview(VideoPreview videoPreview);

    void hidePreview();

    void showMessage(String message);

    void showToast(String msg);

    void showError(int errMsgId);
}
