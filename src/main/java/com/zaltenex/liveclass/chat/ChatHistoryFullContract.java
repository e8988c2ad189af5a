/*
 * Pairs a presenter that supplies the current chat history list with a view that is told about
 * each newly received chat message.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;
import com.zaltenex.service.chat.UserChatInfo;

import java.util.List;

public class ChatHistoryFullContract {

    interface Presenter extends BasePresenter {
        List<UserChatInfo> getChatHistory();
    }

    public interface View extends BaseView<Presenter> {
        void onChatReceived(UserChatInfo chatInfo);
    }
}
