/*
 * Suite service listener that forwards login status and class notice list updates to
 * NoticePresenter. The presenter is held only weakly, so registering this listener with the suite
 * service does not keep the presenter reachable. Once the presenter is collected, callbacks are
 * dropped.
 */
package com.zaltenex.liveclass.notice;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.edusdk.SuiteListenerImpl;

import java.lang.ref.WeakReference;
import java.util.List;

class NoticePresenter$MySuiteListener extends SuiteListenerImpl {
    private WeakReference<NoticePresenter> presenterRef;

    public NoticePresenter$MySuiteListener(NoticePresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onLoginResp(int status) {
        NoticePresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.onSuiteStatus(status);
        }
    }

    @Override
    public void onClassNoticeUpdate(List<Notice> noticeList) {
        NoticePresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.refreshNotices(noticeList);
        }
    }
}
