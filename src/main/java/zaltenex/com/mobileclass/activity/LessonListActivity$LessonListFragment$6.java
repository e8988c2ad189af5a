package zaltenex.com.mobileclass.activity;

import com.velrono.data.db.entity.DBLesson;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.utils.ActUtils;

/**
 * Continue action of the Wi-Fi setup dialog that is shown on a non-Wi-Fi connection: it marks the
 * lesson as started and streams it from getFixedUrl, the same call onItemClick makes directly on
 * Wi-Fi.
 */
class LessonListActivity$LessonListFragment$6 implements CommonDialog.OnButtonClickListener {

    final LessonListActivity$LessonListFragment fragment;
    final DownloadBean bean;
    final DBLesson lesson;

    LessonListActivity$LessonListFragment$6(LessonListActivity$LessonListFragment fragment, DownloadBean bean, DBLesson lesson) {
        this.fragment = fragment;
        this.bean = bean;
        this.lesson = lesson;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, int which) {
        this.fragment.initStudyProgress(this.bean);
        // The stored lesson supplies the URL, while the download info supplies the file name,
        // lesson id and class id; all of them are captured when the row is tapped.
        ActUtils.startVideoPlayerWithDownload(this.fragment.activity, false, this.lesson.getFixedUrl(), this.bean.downloadInfo.getFileName(), this.bean.downloadInfo.getLessonId(), this.bean.downloadInfo.getClazzId(), 0L, this.fragment.activity.course.name, this.fragment.activity.course.category_name, this.fragment.activity.canDownload);
    }
}
