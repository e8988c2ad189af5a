/*
 * Drives the main whiteboard view from four services. The constructor binds the presenter to the
 * view, start registers one weak listener per service with this presenter as target, and stop
 * clears and unregisters them in the same order. A frame change stores currentFrameId and, while
 * MEDIA_BOARD or COURSE_BOARD is active, picks a view state by frame type: 2 shows progress, 1
 * marks audio not busy, and any other type shows loading. MEDIA_BOARD stream progress is cached in
 * mediaPosition and mediaDuration so a later stop can be compared against it. The listener classes
 * read and write these package-private fields directly.
 */
package com.zaltenex.liveclass.whiteboard;

import android.text.TextUtils;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.liveclass.common.WeakWhiteboardListener;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.whiteboard.WhiteboardService;

public class WhiteboardPresenter implements WhiteboardContract$Presenter {

    WhiteboardContract$View view;
    private WhiteboardService whiteboardService;
    private MediaService mediaService;
    SuiteService suiteService;
    private CourseService courseService;

    private WhiteboardPresenter$MyMediaListener mediaListener = new WhiteboardPresenter$MyMediaListener();
    private WeakSuiteListener suiteListener = new WhiteboardPresenter$MySuiteListener();

    private WeakWhiteboardListener whiteboardListener = new WhiteboardPresenter$MyWhiteboardListener();
    private WhiteboardPresenter$MyCourseListener courseListener = new WhiteboardPresenter$MyCourseListener();

    /**
     * Zero until the first MEDIA_BOARD progress arrives, and reset to 0 at class end.
     */
    long mediaPosition;
    long mediaDuration;
    /**
     * Null before any frame arrives and empty after class end; refreshFrame treats both as nothing
     * to replay.
     */
    String currentFrameId;

    public WhiteboardPresenter(WhiteboardContract$View view,
                               MediaService mediaService,
                               SuiteService suiteService,
                               WhiteboardService whiteboardService,
                               CourseService courseService) {
        this.view = view;
        // The view receives this presenter before any of the service fields below are assigned.
        this.view.setPresenter(this);

        this.mediaService = mediaService;
        this.suiteService = suiteService;
        this.whiteboardService = whiteboardService;
        this.courseService = courseService;
    }

    final void onMediaProgress(int type, int state, long position, long duration) {
        // Progress for other app types is ignored, so the cache only ever holds MEDIA_BOARD
        // positions.
        if (type == AppId.MEDIA_BOARD) {
            mediaPosition = position;
            mediaDuration = duration;
            view.showProgress(position, duration);
        }
    }

    final void onVideoPause(long position, long duration) {
        boolean whiteboardPlaying = suiteService.getAppId() == AppId.MEDIA_BOARD
                && whiteboardService.getFrameType(currentFrameId) == 2;
        // only react when the pause matches the last reported progress
        boolean zeroSpeed = position == mediaPosition && duration == mediaDuration;
        // Example: progress reports 5000 of 60000 and then a stop arrives with 5000 and 60000, so
        // the thumbs refresh; a stop at 6000 does nothing.
        if (whiteboardPlaying && zeroSpeed) {
            view.refreshThumbs();
        }
    }

    void onFrameChanged(String frameId) {
        currentFrameId = frameId;
        if (suiteService.getAppId() == AppId.MEDIA_BOARD || suiteService.getAppId() == AppId.COURSE_BOARD) {
            int frameType = whiteboardService.getFrameType(frameId);
            if (frameType == 2) {
                view.showProgress(0L, 0L);
            } else if (frameType == 1) {
                view.setBusy(false);
            } else {
                view.showLoading();
            }
        }
    }

    final void refreshFrame() {
        // Replays the stored id through onFrameChanged, which rebuilds the view state for
        // whichever app is now active.
        if (!TextUtils.isEmpty(currentFrameId)) {
            onFrameChanged(currentFrameId);
        }
    }

    final void showAudioPlaying() {
        int type = whiteboardService.getFrameType(currentFrameId);
        // Audio status applies only to type 1 frames; every other type leaves the view unchanged.
        if (type == 1) {
            view.setBusy(true);
        }
    }

    final void showAudioPaused() {
        int type = whiteboardService.getFrameType(currentFrameId);
        if (type == 1) {
            view.hideLoading();
        }
    }

    @Override
    public void start() {
        // Each target is set before its listener is registered, so the first dispatched event
        // already has a presenter to cast.
        mediaListener.setTarget(this);
        mediaService.addListener(mediaListener);
        suiteListener.setTarget(this);
        suiteService.addListener(suiteListener);
        whiteboardListener.setTarget(this);
        whiteboardService.addListener(whiteboardListener);
        courseListener.setTarget(this);
        courseService.addListener(courseListener);
    }

    @Override
    public void stop() {
        mediaListener.clear();
        mediaService.removeListener(mediaListener);
        suiteListener.clear();
        suiteService.removeListener(suiteListener);
        whiteboardListener.clear();
        whiteboardService.removeListener(whiteboardListener);
        courseListener.clear();
        courseService.removeListener(courseListener);
    }

    @Override
    public WhiteboardService getService() {
        return whiteboardService;
    }

    /**
     * The view resizes both the board and its sub view to this width.
     */
    public void onWidthChanged(int width) {
        view.showPage(width);
    }
}
