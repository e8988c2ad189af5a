/*
 * Decides whether and where the teacher's video shows in a live class, based on course, mic, suite
 * and media state. Four listeners, added in start and removed in end, call back into the
 * package-private methods here. updateCameraVisibility toggles the overlay, and updateTeacherView
 * picks the layout or stops the video. updateTeacherStream and tryStartTeacherCameraVideo track
 * the teacher's stream ids and start playback. Each update reads the services again, so the
 * callbacks may arrive in any order.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.common.WeakCourseListener;
import com.zaltenex.liveclass.common.WeakMediaListener;
import com.zaltenex.liveclass.common.WeakMicListener;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.service.mic.MicService;
import com.norletix.video.MediaVideoMsg;

public class TeacherPresenter implements TeacherContract$Presenter {
    private static final String TAG = "LC:TeacherPresenter";

    TeacherContract$View view;

    CourseService courseService;
    private MediaService mediaService;
    SuiteService suiteService;
    MicService micService;

    /**
     * These are the last stream ids applied for the teacher, and 0 means none yet.
     * onTeacherCameraOff resets both to 0 so that the next arriving stream counts as a change.
     */
    long teacherStreamId, teacherSubStreamId;

    /**
     * The same listener instances are kept, so end removes exactly the ones start added.
     */
    private WeakMediaListener mediaListener = new TeacherPresenter$MyMediaListener().setTarget(this);
    private WeakCourseListener courseListener = new TeacherPresenter$MyCourseListener().setTarget(this);
    private WeakSuiteListener suiteListener = new TeacherPresenter$MySuiteListener().setTarget(this);
    private WeakMicListener micListener = new TeacherPresenter$MyMicListener().setTarget(this);

    /**
     * Remembers the last overlay call, so repeated refreshes reach the view only when the state
     * changes.
     */
    private boolean cameraShown = false;

    public TeacherPresenter(TeacherContract$View view, CourseService courseService, MediaService mediaService, SuiteService suiteService, MicService micService) {
        this.view = view;
        this.view.setPresenter(this);

        this.courseService = courseService;
        this.mediaService = mediaService;
        this.suiteService = suiteService;
        this.micService = micService;
    }

    @Override
    public void start() {
        CLog.debug(TAG, "start");

        mediaService.addListener(mediaListener);
        micService.addListener(micListener);
        suiteService.addListener(suiteListener);
        courseService.addListener(courseListener);
    }

    @Override
    public void end() {
        CLog.debug(TAG, "end");

        mediaService.removeListener(mediaListener);
        micService.removeListener(micListener);
        suiteService.removeListener(suiteListener);
        courseService.removeListener(courseListener);
    }

    @Override
    public MediaService getMediaService() {
        return mediaService;
    }

    /**
     * The media listener passes its group id and stream id here, and calls for any uid other than
     * the teacher's are ignored. Video restarts only when either id differs from the stored pair.
     * For example, with (5, 9) stored, an arriving (5, 9) does nothing, while (5, 10) is stored
     * and a start is tried.
     */
    final void updateTeacherStream(int uid, long audioStreamId, long videoStreamId) {
        CLog.debug(TAG, "updateTeacherView from given stream id");

        // Check related to teacher
        if (uid != suiteService.getTeacherUid()) {
            return;
        }

        if (teacherStreamId != audioStreamId || teacherSubStreamId != videoStreamId) {
            teacherStreamId = audioStreamId;
            teacherSubStreamId = videoStreamId;

            // Start video
            tryStartTeacherCameraVideo();
        }
    }

    /**
     * The overlay is hidden before live starts and always shown with mic state 2. Otherwise it is
     * shown only when the teacher camera is on, video is enabled and the app id is not
     * AppId.VIDEO; in that case updateTeacherView puts the video full screen instead.
     */
    final void updateCameraVisibility() {
        if (courseService.isLiveStarted()) {
            if (micService.getMicState() == 2) {
                showCameraView();
            } else {
                if (suiteService.isTeacherCameraOn() && courseService.isVideoEnabled()) {
                    if (suiteService.getAppId() == AppId.VIDEO) {
                        hideCameraView();
                    } else {
                        showCameraView();
                    }
                } else {
                    hideCameraView();
                }
            }
        } else {
            hideCameraView();
        }
    }

    /**
     * Uses the same branches as updateCameraVisibility. Mic state 2 pins the video top right and
     * stops it only if video is disabled. Camera on with video enabled picks full screen for
     * AppId.VIDEO and right center otherwise. Every other case stops the video. Layout calls never
     * start playback.
     */
    final void updateTeacherView() {
        CLog.debug(TAG, "updateTeacherView");

        if (courseService.isLiveStarted()) {
            if (micService.getMicState() == 2) {
                view.setTeacherVideoRightTop();
                if (!courseService.isVideoEnabled()) {
                    view.stopTeacherVideo();
                }
            } else {
                if (suiteService.isTeacherCameraOn() && courseService.isVideoEnabled()) {
                    if (suiteService.getAppId() == AppId.VIDEO) {
                        view.setTeacherVideoFullScreen();
                    } else {
                        view.setTeacherVideoRightCenter();
                    }
                } else {
                    view.stopTeacherVideo();
                }
            }
        } else {
            view.stopTeacherVideo();
        }
    }

    /**
     * After login, this replays a stream the media service already holds for the teacher through
     * updateTeacherStream, so the change check still applies. A teacher uid of 0 or less skips the
     * lookup.
     */
    final void updateTeacherViewFromStore() {
        CLog.debug(TAG, "updateTeacherView from store stream id");

        int uid = suiteService.getTeacherUid();
        if (uid > 0) {
            MediaVideoMsg.VideoStreamInfo si = mediaService.findStream(AppId.VIDEO, uid);
            if (si != null) {
                updateTeacherStream(uid, si.userGroupId, si.streamId);
            }
        }
    }

    /**
     * Needs a teacher uid, a stored sub stream id above 0 and video enabled; otherwise nothing
     * happens.
     */
    final void tryStartTeacherCameraVideo() {
        CLog.debug(TAG, "tryStartTeacherCameraVideo");
        if (suiteService.getTeacherUid() > 0 && teacherSubStreamId > 0 && courseService.isVideoEnabled()) {
            view.startTeacherVideo(teacherStreamId, teacherSubStreamId);
        }
    }

    private synchronized void showCameraView() {
        if (!cameraShown) {
            cameraShown = true;
            view.showOverlay();
        }
    }

    private synchronized void hideCameraView() {
        if (cameraShown) {
            cameraShown = false;
            view.hideOverlay();
        }
    }
}
