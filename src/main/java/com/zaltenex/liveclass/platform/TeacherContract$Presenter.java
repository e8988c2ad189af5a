package com.zaltenex.liveclass.platform;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.service.media.MediaService;

/**
 * Presenter for the teacher's video and avatar. start and end register and drop its listeners;
 * the view links its video through getMediaService.
 */
public interface TeacherContract$Presenter extends BasePresenter {
    void start();

    void end();

    MediaService getMediaService();
}
