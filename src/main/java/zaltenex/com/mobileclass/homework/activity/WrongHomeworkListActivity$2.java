/*
 * Receives the server's error response on the main thread and picks the next step. A null or empty
 * result ends in the empty state; otherwise the error map is stored on the activity and the lesson
 * list request is started.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.view.View;

import com.velrono.data.server.response.HomeworkErrorRes;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

class WrongHomeworkListActivity$2 extends Subscriber<HomeworkErrorRes> {
    final WrongHomeworkListActivity activity;

    WrongHomeworkListActivity$2(WrongHomeworkListActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog is dismissed here only on the empty path; on the other path the lesson
     * request shows and dismisses it.
     */
    public void handleHomeworkErrors(HomeworkErrorRes r) {
        // 错题数据
        if (r == null || r.data == null || r.data.size() <= 0) {
            ProgressDialogUtil.dismissProgressDialog();
            activity.showEmptyState();
            return;
        }
        // Must be set before loadErrorLessons, because the lesson subscriber looks up each
        // lesson's errors in this map.
        activity.errorsByLessonId = r.data;
        activity.loadErrorLessons(activity.courseId);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any failure shows the no-data panel, and its click listener retries the load.
        YLog.error(this, e);
        ProgressDialogUtil.dismissProgressDialog();
        activity.mWarnNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(HomeworkErrorRes r) {
        handleHomeworkErrors(r);
    }
}
