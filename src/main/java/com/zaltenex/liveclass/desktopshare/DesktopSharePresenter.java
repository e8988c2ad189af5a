package com.zaltenex.liveclass.desktopshare;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakMediaListener;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.media.MediaService;

public class DesktopSharePresenter implements DesktopShareContract.Presenter {
    private DesktopShareContract.View view;

    private MyMediaListener mediaListener = new MyMediaListener();
    private MediaService mediaService;

    private MySuiteListener suiteListener = new MySuiteListener();
    /**
     * Package-private so the suite listener can read the current app id.
     */
    SuiteService suiteService;

    /**
     * Last reported share size. Both stay zero until a desktop share media event arrives.
     */
    private long shareWidth, shareHeight;

    public DesktopSharePresenter(DesktopShareContract.View view, MediaService mediaService, SuiteService suiteService) {
        this.view = view;
        this.view.setPresenter(this);
        this.mediaService = mediaService;
        this.suiteService = suiteService;
    }

    final void onAppChanged(int appId) {
        if (appId == AppId.DESKTOP_SHARE) {
            refreshView();
        }
    }

    final void onMediaChanged(int appId, int media, long width, long height) {
        // Only events for the desktop share app update the size; all others are dropped.
        if (appId == AppId.DESKTOP_SHARE) {
            shareWidth = width;
            shareHeight = height;
            refreshView();
        }
    }

    private void refreshView() {
        // Rechecks the suite's current app, so an event for desktop share does not show it while
        // another app is active.
        int appId = suiteService.getAppId();
        if (appId == AppId.DESKTOP_SHARE) {
            view.showDesktopShare();
            // A height of zero means no size has arrived yet, so only the status text is shown.
            if (shareHeight > 0) {
                view.showShareProgress(shareWidth, shareHeight);
            }
        }
    }

    @Override
    public void attach() {
        mediaListener.setTarget(this);
        mediaService.addListener(mediaListener);
        suiteListener.setTarget(this);
        suiteService.addListener(suiteListener);
    }

    @Override
    public void detach() {
        mediaListener.clear();
        mediaService.removeListener(mediaListener);
        suiteListener.clear();
        suiteService.removeListener(suiteListener);
    }

    static class MyMediaListener extends WeakMediaListener<DesktopSharePresenter> {
        @Override
        public void onStatsChanged(DesktopSharePresenter target, long width, long height, long timestamp, int appId, int media) {
            target.onMediaChanged(appId, media, width, height);
        }
    }

    static class MySuiteListener extends WeakSuiteListener<DesktopSharePresenter> {
        @Override
        public void onLevelChanged(DesktopSharePresenter target, int appId) {
            target.onAppChanged(appId);
        }

        @Override
        public void onIndexChanged(DesktopSharePresenter target, int errorCode) {
            // On a zero error code, the suite's current app is replayed so the view catches up
            // with it.
            if (errorCode == 0) {
                target.onAppChanged(target.suiteService.getAppId());
            }
        }
    }

}
