/*
 * Puts desktop share output into the host activity, which is reached through a weak reference, so
 * calls made after the activity is collected do nothing.
 */
package com.zaltenex.liveclass.desktopshare;

import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

import java.lang.ref.WeakReference;

public class DesktopShareView implements DesktopShareContract.View {
    private DesktopShareContract.Presenter presenter;

    private WeakReference<LiveClassActivity> activityRef;

    public DesktopShareView(LiveClassActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setPresenter(DesktopShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDesktopShare() {
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            // Shows a status icon and a fixed label; the stream itself is started separately by
            // playShareStream.
            activity.showStatusText(R.drawable.lc_channel_share_web, "桌面分享");
        }
    }

    @Override
    public void playShareStream(long groupId, long streamId) {
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            // Passes the ids unchanged to the activity's video player.
            activity.playVideoAt(groupId, streamId);
        }
    }
}
