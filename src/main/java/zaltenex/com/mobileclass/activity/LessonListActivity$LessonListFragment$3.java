package zaltenex.com.mobileclass.activity;

import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.download.DownloadInfo;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;

/**
 * Re-download button of the missing-local-file dialog: it sets the lesson's download file state,
 * deletes the old download and resumes it, then refreshes the list and posts KEY_DOWNLOAD_ADD.
 */
class LessonListActivity$LessonListFragment$3 implements CommonDialog.OnButtonClickListener {

    final LessonListActivity$LessonListFragment fragment;
    final DownloadBean bean;

    LessonListActivity$LessonListFragment$3(LessonListActivity$LessonListFragment fragment, DownloadBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, int which) {
        DownloadInfo downloadInfo = this.bean.downloadInfo;
        downloadInfo.getDownloadFile().setState(2);
        // resumeDownload receives the same DownloadFile object that deleteDownload was given, with
        // the state set to 2 just before.
        VideoDownloadController.deleteDownload(this.fragment.getContext(), downloadInfo.getDownloadFile());
        VideoDownloadController.resumeDownload(this.fragment.getContext(), downloadInfo.getDownloadFile());
        this.fragment.adapter.notifyDataSetChanged();
        // The fragment's own CommonDownloadMessage handler reacts only to KEY_DOWNLOAD_SUCCESS, so
        // this message changes nothing on this page.
        CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_ADD).post();
    }
}
