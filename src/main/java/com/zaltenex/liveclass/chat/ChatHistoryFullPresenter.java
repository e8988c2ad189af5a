/*
 * Connects a ChatHistoryFullContract.View to a ChatService. The constructor registers itself as
 * the view's presenter. start adds a chat listener that forwards received text to the view, and
 * stop removes and clears it. getChatHistory returns the service's message list directly, so
 * callers always see its current contents.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.chat.UserChatInfo;

import java.util.List;

public class ChatHistoryFullPresenter implements ChatHistoryFullContract.Presenter{
    ChatHistoryFullContract.View view;
    private ChatService chatService;
    /**
     * The listener is bound to this presenter through setTarget; the callbacks receive that target
     * as their first argument.
     */
    private WeakChatListener chatListener = new MyChatListener().setTarget(this);

    public ChatHistoryFullPresenter(ChatHistoryFullContract.View view, ChatService chatService) {
        this.view = view;
        this.view.setPresenter(this);
        this.chatService = chatService;
    }

    @Override
    public void start() {
        chatService.addListener(chatListener);
    }

    @Override
    public void stop() {
        chatService.removeListener(chatListener);
        // Clearing the listener after removal drops its link to this presenter.
        chatListener.clear();
    }

    @Override
    public List<UserChatInfo> getChatHistory() {
        return chatService.getMessages();
    }

    static class MyChatListener extends WeakChatListener<ChatHistoryFullPresenter> {

        @Override
        public void onReceiveText(ChatHistoryFullPresenter target, UserChatInfo chatInfo) {
            // The view refreshes from getChatHistory, so only the notification needs passing on,
            // not the message itself.
            target.view.onChatReceived(chatInfo);
        }
    }
}
