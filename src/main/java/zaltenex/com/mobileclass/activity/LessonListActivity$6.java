package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

/**
 * Runs when loadLessons subscribes and shows the progress dialog only when asked to;
 * pull-to-refresh passes false, while startup and protocol signing pass true.
 */
class LessonListActivity$6 implements Action0 {

    final LessonListActivity activity;
    final boolean showProgress;

    LessonListActivity$6(LessonListActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void call() {
        if (this.showProgress) {
            ProgressDialogUtil.showProgressDialog(this.activity);
        }

    }
}
