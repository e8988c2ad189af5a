/*
 * Presents the student side of a live class. It owns the listener objects and a message handler,
 * registers the listeners in start() and removes them in stop(), and the view calls these when it
 * creates and destroys its layout. The listener classes read and write the package-private fields
 * directly: the services, the view, the current speaker uid and the handler. The ids of the video
 * stream being shown stay private and are changed only through refreshVideoStream and
 * stopVideoIfMatch.
 */
package com.zaltenex.liveclass.platform;

import com.zaltenex.edusdk.GrowthService;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.common.WeakGrowthListener;
import com.zaltenex.liveclass.common.WeakMediaListener;
import com.zaltenex.liveclass.common.WeakMicListener;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.course.CourseService;
import com.zaltenex.service.media.MediaService;
import com.zaltenex.service.mic.MicService;
import com.norletix.video.MediaVideoMsg;

// 学生
public class StudentPresenter implements StudentContract$Presenter {

    CourseService courseService;
    StudentContract$View view;
    private MediaService mediaService;
    SuiteService suiteService;
    MicService micService;
    GrowthService growthService;

    /**
     * Each listener is bound to this presenter with setTarget. start() registers these instances
     * and stop() must remove the same ones.
     */
    private WeakMediaListener mediaListener = new StudentPresenter$MyMediaListener().setTarget(this);
    private WeakSuiteListener suiteListener = new StudentPresenter$MySuiteListener().setTarget(this);
    private WeakMicListener micListener = new StudentPresenter$MyMicListener().setTarget(this);
    private WeakGrowthListener growthListener = new StudentPresenter$MyGrowthListener().setTarget(this);

    /**
     * Shared by every listener for tips and the talk timer, so tip and tick messages all go
     * through this one handler.
     */
    StudentPresenter$MyEventHandler eventHandler = (StudentPresenter$MyEventHandler) new StudentPresenter$MyEventHandler().setTarget(this);

    /**
     * Uid of the first queued speaker, or 0 when there is none. It is written only by the mic
     * listener's queue update.
     */
    int speakerUid = 0;

    /**
     * Holds the shown stream's userGroupId, while subStreamId holds its streamId. 0 and 0 means no
     * video is shown.
     */
    private long streamId;
    private long subStreamId;

    public StudentPresenter(StudentContract$View view,
                               CourseService courseService,
                               MediaService mediaService,
                               SuiteService suiteService,
                               MicService micService,
                               GrowthService growthService) {
        this.view = view;
        // The view stores the presenter before the services are assigned. The view reads those
        // services only when it builds its layout.
        this.view.setPresenter(this);

        this.courseService = courseService;
        this.mediaService = mediaService;
        this.suiteService = suiteService;
        this.micService = micService;
        this.growthService = growthService;
    }

    /**
     * Stops the shown stream only if the given ids match it. With nothing shown (0/0) it returns
     * at once, so a report about another stream never calls stopStudentVideo().
     */
    final void stopVideoIfMatch(long streamId, long subStreamId) {
        if (this.streamId == 0 && this.subStreamId == 0) {
            return;
        }

        // Both ids are cleared after stopping, so a second stop report for the same stream has no
        // effect.
        if (streamId == this.streamId && subStreamId == this.subStreamId) {
            view.stopStudentVideo();
            this.streamId = 0;
            this.subStreamId = 0;
        }
    }

    /**
     * Each tip restarts a 3000 ms auto-hide. Removing the pending close first gives a new tip its
     * full 3 seconds instead of closing on an earlier tip's timer.
     */
    void showTip(String tip) {
        view.showSpeakTip(tip);
        eventHandler.removeMessages(StudentPresenter$MyEventHandler.MSG_CLOSE_TIP);
        eventHandler.sendEmptyMessageDelayed(StudentPresenter$MyEventHandler.MSG_CLOSE_TIP, 3000);
    }

    /**
     * false stops publishing and then hides the camera button. true only shows the button and does
     * not start publishing.
     */
    void setSpeakingState(boolean microphoneOpen) {
        if (!microphoneOpen) {
            stopPublishing();
        }
        view.updateCameraSwitch(microphoneOpen);
    }

    private void stopPublishing() {
        mediaService.stopLive();
    }

    /**
     * With no speaker or no stream found, nothing changes. The view restarts video only when the
     * ids differ, so repeated stream arrivals for the same speaker do not restart playback.
     */
    final void refreshVideoStream() {
        if (speakerUid > 0) {
            MediaVideoMsg.VideoStreamInfo streamInfo = mediaService.findStream(AppId.VIDEO, speakerUid);
            if (streamInfo != null) {
                if (streamId != streamInfo.userGroupId || subStreamId != streamInfo.streamId) {
                    streamId = streamInfo.userGroupId;
                    subStreamId = streamInfo.streamId;
                    view.startStudentVideo(streamId, subStreamId);
                }
            }
        }
    }

    final void resetVideoStream() {
        // Passing its own ids always matches, so whatever is shown is stopped. With 0 and 0 this
        // does nothing.
        stopVideoIfMatch(streamId, subStreamId);
    }

    @Override
    public void start() {
        // Registers the same instances that stop() later removes.
        mediaService.addListener(mediaListener);
        growthService.addListener(growthListener);
        micService.addListener(micListener);
        suiteService.addListener(suiteListener);
    }

    @Override
    public void stop() {
        // Removes the listeners, then clears the handler.
        mediaService.removeListener(mediaListener);
        growthService.removeListener(growthListener);
        micService.removeListener(micListener);
        suiteService.removeListener(suiteListener);
        eventHandler.clear();
    }

    @Override
    public MediaService getMediaService() {
        return mediaService;
    }

    @Override
    public boolean isLiveActive() {
        return mediaService.isLiveActive();
    }

    /**
     * Starts or stops publishing the camera; the camera button in StudentView calls it.
     */
    @Override
    public void toggleLive() {
        mediaService.toggleLive();
    }

}
