/*
 * Turns class events into pages on the course view. attach points a weakly held listener and event
 * handler at this presenter, registers the listener with the suite service and loads the
 * not-started URL. detach clears both and unregisters. A class begin, or a successful login with a
 * positive teacher uid, resets the view and loads the live URL. A class end loads the ended URL.
 */
package com.zaltenex.liveclass.course;

import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.liveclass.LiveClassLauncher;
import com.zaltenex.liveclass.common.WeakEventHandler;
import com.zaltenex.liveclass.common.WeakSuiteListener;
import com.zaltenex.service.course.CourseService;

public class CoursePresenter implements CourseContract.Presenter {
    private CourseContract.View view;

    private LiveClassLauncher launcher;
    private CourseService courseService;
    SuiteService suiteService;

    private MySuiteListener suiteListener = new MySuiteListener();
    private EventHandler eventHandler = new EventHandler();

    public CoursePresenter(CourseContract.View view, LiveClassLauncher launcher,
                           CourseService courseService, SuiteService suiteService) {
        this.view = view;
        // The presenter is handed to the view here, before attach, so the view's greeting can call
        // getAppName from the start.
        this.view.setPresenter(this);
        this.launcher = launcher;
        this.courseService = courseService;
        this.suiteService = suiteService;
    }

    private void showCourseInfo() {
        view.showMessage(courseService.getStateUrlNotStarted());
    }

    final void onCourseTimeout() {
    }

    final void onCourseStarted() {
        // The class has begun, so any pending timeout message is cancelled.
        eventHandler.removeMessages(EventHandler.EVENT_COURSE_TIMEOUT);

        view.resetView();
        view.showMessage(courseService.getStateUrlLive());
    }

    final void onCourseUpdated() {
        view.showMessage(courseService.getStateUrlEnded());
    }

    @Override
    public void attach() {
        suiteListener.setTarget(this);
        suiteService.addListener(suiteListener);
        eventHandler.setTarget(this);
        showCourseInfo();
    }

    @Override
    public void detach() {
        // The targets are cleared as well as removed; attach sets them again.
        suiteListener.clear();
        suiteService.removeListener(suiteListener);
        eventHandler.clear();
    }

    @Override
    public String getAppName() {
        // The app name is the name the view puts in its greeting.
        return courseService.getAppName();
    }

    /**
     * Shows the greeting and cancels a pending timeout message, the same cancel that
     * onCourseStarted performs.
     */
    public void clearWelcome() {
        view.showWelcome();
        eventHandler.removeMessages(EventHandler.EVENT_COURSE_TIMEOUT);
    }

    static class EventHandler extends WeakEventHandler<CoursePresenter> {
        static final int EVENT_COURSE_TIMEOUT = 102;

        @Override
        public void onMessage(CoursePresenter target, int what) {
            switch (what) {
                case EVENT_COURSE_TIMEOUT:
                    target.onCourseTimeout();
                    break;
            }
        }
    }

    static class MySuiteListener extends WeakSuiteListener<CoursePresenter> {
        @Override
        public void onClassEnd(CoursePresenter target, int userId) {
            target.onCourseUpdated();
        }

        @Override
        public void onClassBegin(CoursePresenter target, int userId) {
            target.onCourseStarted();
        }

        @Override
        public void onLoginResp(CoursePresenter target, int errorCode) {
            // A login with error code zero and a teacher uid above zero is treated like a class
            // begin. For example, a login answering 0 with teacher uid 5 loads the live page,
            // while teacher uid 0 leaves the current page as it is.
            if (errorCode == 0 && target.suiteService.getTeacherUid() > 0) {
                target.onCourseStarted();
            }
        }
    }
}
