/*
 * Callbacks the notice presenter uses to show a notice or hide the bar.
 */
package com.zaltenex.liveclass.notice;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.liveclass.mvp.BaseView;

public interface NoticeContract$View extends BaseView<NoticeContract$Presenter> {
    void showNotice(Notice notice);

    void hideNotice();
}
