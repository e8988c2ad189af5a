/*
 * View side of the whiteboard contract: loading and progress display, thumbnail refresh, page
 * display and a busy state, all driven by the presenter.
 */
package com.zaltenex.liveclass.whiteboard;

import com.zaltenex.liveclass.mvp.BaseView;

public interface WhiteboardContract$View extends BaseView<WhiteboardContract$Presenter> {
    void showLoading();
    void showProgress(long current, long total);
    void hideLoading();

    void refreshThumbs();

    void showPage(int pageNo);
    void setBusy(boolean busy);
}
