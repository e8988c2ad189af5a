/*
 * Student platform presenter: toggles and reports live state and exposes the MediaService.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.service.media.MediaService;

public interface StudentContract$Presenter extends BasePresenter {
    void toggleLive();

    boolean isLiveActive();

    MediaService getMediaService();
}
