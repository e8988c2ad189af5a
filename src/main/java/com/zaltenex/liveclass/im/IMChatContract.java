/*
 * Defines the two-way link between the private chat dialog and its presenter: the view passes user
 * actions (send, resend, pull for history, close) to the presenter. The presenter pushes the
 * conversation, new messages, history results and errors back to the view.
 */
package com.zaltenex.liveclass.im;

import com.zaltenex.im.Message;
import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

import java.util.List;

/**
 * Contract of private chat
 */

public class IMChatContract {
    interface Presenter extends BasePresenter {
        void closeConversation();
        int getMessageMaxLength();
        void hideView();

        /**
         * 加载历史消息
         *
         * @return 请求处理码，-1 表示已无更多历史消息，无需请求，否则为 IMService.queryHistoryMessage 的返回值
         */
        int loadHistory();

        /**
         * IMChatView treats a null return as a failed send and keeps the typed text for another
         * try.
         */
        Message sendText(String content);

        void resendMessage(Message message);
    }

    public interface View extends BaseView<Presenter> {
        void addMessage(Message message);

        void prependMessages(List<Message> messageList);

        void onHistoryLoaded(List<Message> messageList, boolean noMoreMessage);

        void showConversation(long selfId, long chatId, String chatName, List<Message> messageList);

        void dismissView();

        boolean isDialogShowing();

        void showHistoryError(int errorCode, String errorInfo);
    }
}
