/*
 * Listens to suite events and asks the view to show the service's current share URL whenever
 * sharing starts or stops, a login succeeds or a teaching app is used, but only if the active app
 * is web sharing. The listener's target is bound in attachListener and cleared in detachListener.
 */
package com.zaltenex.liveclass.webshare;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakSuiteListener;

public class WebSharePresenter implements WebShareContract.Presenter {
    private WebShareContract.View view;
    private SuiteService suiteService;
    private MySuiteListener listener = new MySuiteListener();

    public WebSharePresenter(WebShareContract.View view, SuiteService suiteService) {
        this.view = view;
        this.view.setPresenter(this);
        this.suiteService = suiteService;
    }

    @Override
    public void attachListener() {
        listener.setTarget(this);
        suiteService.addListener(listener);
    }

    @Override
    public void detachListener() {
        listener.clear();
        suiteService.removeListener(listener);
    }

    /**
     * Reads both the app id and the URL from the service at call time. Every event therefore leads
     * to the same check, and the url passed to onShareWebOn is not used.
     */
    final void pushShareUrl() {
        // 如果不是网页分享id，则不显示分享用的页面
        if (suiteService.getAppId() == AppId.WEB_SHARE)
            view.showShareUrl(suiteService.getShareWebUrl());
    }

    private static class MySuiteListener extends WeakSuiteListener<WebSharePresenter> {
        @Override
        public void onShareWebOff(WebSharePresenter target) {
            target.pushShareUrl();
        }

        @Override
        public void onLoginResp(WebSharePresenter target, int bussId) {
            // Only a response code of 0 triggers the check.
            if (bussId == 0)
                target.pushShareUrl();
        }

        @Override
        public void onShareWebOn(WebSharePresenter target, String url) {
            target.pushShareUrl();
        }

        @Override
        public void onTeachingAppUse(WebSharePresenter target, int type) {
            target.pushShareUrl();
        }
    }
}
