/*
 * View half of web sharing that turns a share URL into activity calls: stop the video, show a
 * status label, then load the page.
 */
package com.zaltenex.liveclass.webshare;

import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

import java.lang.ref.WeakReference;

public class WebShareView implements WebShareContract.View {
    private WeakReference<LiveClassActivity> activityRef;
    private WebShareContract.Presenter presenter;

    public WebShareView(LiveClassActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setPresenter(WebShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showShareUrl(String url) {
        // The activity is held weakly; if it has been collected, the call does nothing.
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            activity.stopVideo();
            activity.showStatusText(R.drawable.lc_channel_share_web, "网页分享");
            activity.loadWebPage(url, true, false);
        }
    }
}
