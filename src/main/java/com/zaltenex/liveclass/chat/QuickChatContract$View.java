/*
 * View contract for the quick chat panel: visibility, show, hide, recent refresh.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BaseView;

public interface QuickChatContract$View extends BaseView<QuickChatContract$Presenter> {

    boolean isShown();

    void show();

    void hide();

    void refreshRecent();
}
