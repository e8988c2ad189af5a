/*
 * Pairs a desktop-share presenter with a view that shows the share status and plays a stream by
 * its group and stream id.
 */
package com.zaltenex.liveclass.desktopshare;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

public class DesktopShareContract {
    interface Presenter extends BasePresenter {

    }

    public interface View extends BaseView<DesktopShareContract.Presenter> {
        void showDesktopShare();

        void playShareStream(long groupId, long streamId);
    }
}
