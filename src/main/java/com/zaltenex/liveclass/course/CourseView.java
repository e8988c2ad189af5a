/*
 * Renders course state into the host activity, which is held through a weak reference, so each
 * method does nothing once the activity has been collected.
 */
package com.zaltenex.liveclass.course;

import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

import java.lang.ref.WeakReference;

public class CourseView implements CourseContract.View {
    private CourseContract.Presenter presenter;

    private WeakReference<LiveClassActivity> activityRef;

    public CourseView(LiveClassActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void showWelcome() {
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            // The text is the presenter's app name followed by a fixed suffix. setPresenter must
            // have been called first, since presenter is dereferenced here.
            activity.showStatusText(R.drawable.lc_channel_before_class,
                    presenter.getAppName() + "欢迎您");
        }
    }

    @Override
    public void setPresenter(CourseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            // The message passed in is the URL that the presenter chose, and it is loaded as a web
            // page.
            activity.loadWebPage(msg, false, true);
        }
    }

    @Override
    public void resetView() {
        LiveClassActivity activity = activityRef.get();
        if (activity != null) {
            activity.resumeWebPage();
        }
    }
}
