package zaltenex.com.mobileclass.activity;

import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.utils.ActUtils;

/**
 * Continue-playing button of the file-verification dialog: it marks the lesson as started and
 * plays the saved local file path whatever the validation result was, starting at position 0 with
 * the course names.
 */
class LessonListActivity$LessonListFragment$5 implements CommonDialog.OnButtonClickListener {

    final LessonListActivity$LessonListFragment fragment;
    final DownloadBean bean;

    LessonListActivity$LessonListFragment$5(LessonListActivity$LessonListFragment fragment, DownloadBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, int which) {
        // This is the same start sequence as the direct local play in onItemClick, so both paths
        // update study progress before the player opens.
        this.fragment.initStudyProgress(this.bean);
        ActUtils.startVideoPlayerWithDownload(this.fragment.activity, false, this.bean.downloadInfo.getFileSavePath(), this.bean.downloadInfo.getFileName(), this.bean.downloadInfo.getLessonId(), this.bean.downloadInfo.getClazzId(), 0L, this.fragment.activity.course.name, this.fragment.activity.course.category_name, this.fragment.activity.canDownload);
    }
}
