/*
 * Positive-button callback of the notice link dialog. It opens the notice's link in a browser from
 * the fragment's activity and shows a short toast if no browser could be opened.
 */
package com.zaltenex.liveclass.notice;

import android.widget.Toast;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.liveclass.util.IntentUtils;
import com.zaltenex.liveclass.widget.CommonDialog;

class NoticeView$OpenLinkListener implements CommonDialog.OnButtonClickListener {
    final NoticeView noticeView;
    final Notice notice;

    NoticeView$OpenLinkListener(NoticeView noticeView, Notice notice) {
        this.noticeView = noticeView;
        this.notice = notice;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, int whichButton) {
        String url = notice.link;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (!IntentUtils.openBrowser(noticeView.getActivity(), url)) {
            Toast.makeText(dialog.getContext(), "打开浏览器失败", Toast.LENGTH_SHORT).show();
        }
    }
}
