package com.zaltenex.liveclass.video;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.media.MediaService;

/**
 * Plays the stream the teaching app points at (the whiteboard's media board, a shared desktop) in
 * the left panel, and stops it when told to or when the teaching app changes or the class ends.
 */
public class AppVideoPresenter {
    private AppVideoView view;
    private MediaService mediaService;
    private SuiteService suiteService;
    private WeakSuiteListener suiteListener = new MySuiteListener().setTarget(this);

    private static class MySuiteListener extends WeakSuiteListener<AppVideoPresenter> {
        @Override
        public void onTeachingAppUse(AppVideoPresenter target, int appId) {
            target.onSuiteEvent();
        }

        @Override
        public void onClassEnd(AppVideoPresenter target, int userId) {
            target.onSuiteEvent();
        }
    }

    public AppVideoPresenter(AppVideoView view, MediaService mediaService, SuiteService suiteService) {
        this.view = view;
        this.view.setPresenter(this);
        this.mediaService = mediaService;
        this.suiteService = suiteService;
    }

    MediaService getMediaService() {
        return mediaService;
    }

    public void attach() {
        suiteService.addListener(suiteListener);
    }

    public void detach() {
        suiteService.removeListener(suiteListener);
    }

    /**
     * Plays the stream of the group groupId with id streamId.
     */
    public void onProgress(long groupId, long streamId) {
        view.playVideo(groupId, streamId);
    }

    /**
     * Stops the stream playing, if any.
     */
    public void onSuiteEvent() {
        view.stopVideo();
    }
}
