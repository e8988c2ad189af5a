/*
 * Relays web display requests to the view and clears the page when the suite service reports that
 * a teaching app is in use. The presenter registers itself with the view in its constructor. The
 * listener is added and removed through attachListener and detachListener, which the view calls
 * from its lifecycle.
 */
package com.zaltenex.liveclass.web;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.common.WeakSuiteListener;

public class AppWebPresenter implements AppWebContract.Presenter {
    private AppWebContract.View view;
    private SuiteService suiteService;
    private WeakSuiteListener listener = new MySuiteListener().setTarget(this);

    private static class MySuiteListener extends WeakSuiteListener<AppWebPresenter> {
        @Override
        public void onTeachingAppUse(AppWebPresenter target, int type) {
            // The app type is ignored: any such event clears the page.
            target.clearWeb();
        }
    }

    public AppWebPresenter(AppWebContract.View view, SuiteService suiteService) {
        this.view = view;
        this.view.setPresenter(this);
        this.suiteService = suiteService;
    }

    @Override
    public void attachListener() {
        suiteService.addListener(listener);
    }

    @Override
    public void detachListener() {
        suiteService.removeListener(listener);
    }

    public void showWeb(String url, boolean touchable, boolean displayNow) {
        view.showWeb(url, touchable, displayNow);
    }

    public void clearWeb() {
        view.clearWeb();
    }
}
