/*
 * Presenter side of the notice feature: the view pulls the next notice and blocks the one shown.
 */
package com.zaltenex.liveclass.notice;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.liveclass.mvp.BasePresenter;

interface NoticeContract$Presenter extends BasePresenter {
    /*
     * 下一条消息，第一次调用返回第一条消息，后续调用返回大于currentId的消息，如果没有，就返回最前面一条
     */
    Notice nextNotice();

    /*
     * 屏蔽当前消息
     */
    void disableCurrent();
}
