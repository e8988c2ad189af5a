/*
 * View contract for chat input: showing a tip, visibility, hiding.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BaseView;

public interface ChatInputContract$View extends BaseView<ChatInputContract$Presenter> {

    void showTip(String title, String message);

    boolean isShown();

    void hide();
}
