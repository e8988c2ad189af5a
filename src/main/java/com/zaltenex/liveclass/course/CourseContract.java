/*
 * Pairs a course-status presenter, which supplies the app name, with a view that loads pages,
 * shows a greeting or resumes.
 */
package com.zaltenex.liveclass.course;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

public class CourseContract {
    interface Presenter extends BasePresenter {
        String getAppName();
    }

    public interface View extends BaseView<Presenter> {
        void showMessage(String url);

        void showWelcome();

        void resetView();
    }
}
