/*
 * Pairs a presenter with nothing beyond BasePresenter and a compact chat view that is handed each
 * chat message through addChat.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;
import com.zaltenex.service.chat.UserChatInfo;

public class ChatHistoryMinContract {

    interface Presenter extends BasePresenter {}

    public interface View extends BaseView<Presenter> {
        void addChat(UserChatInfo chatInfo);
    }
}
