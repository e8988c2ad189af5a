/*
 * Shows the desktop share screen, and plays its stream, when the suite's current teaching app is
 * desktop share. Stream arrivals for that app from the media service are stored in the group and
 * stream id fields. Those arrivals and suite events (a teaching app change or a successful login)
 * all lead to refreshView, which checks the current app id from the suite service. attach
 * registers both weakly targeted listeners; detach clears and removes them.
 */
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
    SuiteService suiteService;

    /**
     * Group and stream id of the last desktop share stream. Both stay zero until one arrives.
     */
    private long shareGroupId, shareStreamId;

    public DesktopSharePresenter(DesktopShareContract.View view, MediaService mediaService, SuiteService suiteService) {
        this.view = view;
        this.view.setPresenter(this);
        this.mediaService = mediaService;
        this.suiteService = suiteService;
    }

    final void onAppChanged(int appId) {
        if (appId == AppId.DESKTOP_SHARE) {
            // This only filters the reported id; refreshView asks the suite for its current app id
            // again before it shows anything.
            refreshView();
        }
    }

    final void onStreamArrived(int appId, int uid, long userGroup, long streamId) {
        // Only streams of the desktop share app are kept; all others are dropped.
        if (appId == AppId.DESKTOP_SHARE) {
            // A later stream replaces the earlier ids, so only the most recent desktop share
            // stream is played.
            shareGroupId = userGroup;
            shareStreamId = streamId;
            refreshView();
        }
    }

    private void refreshView() {
        int appId = suiteService.getAppId();
        // If desktop share is not the current app, a stored stream is kept but not played until a
        // later app change or stream arrival.
        if (appId == AppId.DESKTOP_SHARE) {
            view.showDesktopShare();
            // A stream id of zero means no stream has arrived yet, so only the status text is shown.
            if (shareStreamId > 0) {
                view.playShareStream(shareGroupId, shareStreamId);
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
        public void onStreamArrive(DesktopSharePresenter target, long userGroup, long streamId, long subSid, int appId, int uid) {
            target.onStreamArrived(appId, uid, userGroup, streamId);
        }
    }

    static class MySuiteListener extends WeakSuiteListener<DesktopSharePresenter> {
        @Override
        public void onTeachingAppUse(DesktopSharePresenter target, int appId) {
            target.onAppChanged(appId);
        }

        @Override
        public void onLoginResp(DesktopSharePresenter target, int errorCode) {
            if (errorCode == 0) {
                // After a successful login, the current app id goes through the same path as an
                // app change, so a class that is already in desktop share shows it at once.
                target.onAppChanged(target.suiteService.getAppId());
            }
        }
    }

}
