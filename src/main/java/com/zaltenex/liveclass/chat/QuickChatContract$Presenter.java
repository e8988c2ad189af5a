/*
 * Presenter contract for quick chat: sending, default and recent phrases, limits.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BasePresenter;

import java.util.List;

interface QuickChatContract$Presenter extends BasePresenter {

    int checkMessage(String edit);

    List<String> getDefaultChats();
    List<String> getRecentChats();


    int getTimeLimit();
    int getLengthLimit();
}
