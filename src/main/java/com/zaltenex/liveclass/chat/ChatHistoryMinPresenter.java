/*
 * Feeds the chat history view: start registers a chat listener with ChatService, stop removes and
 * clears it, and while registered the listener passes received chats and warnings here. Each
 * warning becomes a chat row with an empty nickname and an icon-tag prefix, and goes to the view's
 * addChat just like a received chat.
 */
package com.zaltenex.liveclass.chat;

import android.content.Context;

import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.chat.ChatSpanUtils;
import com.zaltenex.service.chat.UserChatInfo;

/**
 * 聊天历史Presenter
 */
public class ChatHistoryMinPresenter implements ChatHistoryMinContract.Presenter {

    private Context context;
    private ChatHistoryMinContract.View view;
    /**
     * Package-private so the listener can check chat and voice text state before it shows limits.
     */
    ChatService chatService;
    private WeakChatListener listener = new ChatHistoryMinPresenter$MyChatListener().setTarget(this);

    public ChatHistoryMinPresenter(ChatHistoryMinContract.View view, Context context, ChatService chatService) {
        this.view = view;
        this.view.setPresenter(this);
        this.context = context;
        this.chatService = chatService;
    }

    @Override
    public void start() {
        chatService.addListener(listener);
    }

    @Override
    public void stop() {
        chatService.removeListener(listener);
        listener.clear();
    }

    void showFormattedWarning(int resId, Object... args) {
        // The string resource is formatted with args before the prefix is added.
        showMessage(buildWarningText(context.getString(resId, args)));
    }

    void showChatInfo(UserChatInfo chatInfo) {
        view.addChat(chatInfo);
    }

    public void showWarning(String msg) {
        showMessage(buildWarningText(msg));
    }

    private void showMessage(CharSequence msg) {
        UserChatInfo chatInfo = new UserChatInfo();
        // Warning rows carry an empty nick span, so only the text part has content.
        chatInfo.setNickSpan((CharSequence) "");
        chatInfo.setTextSpan(msg);
        view.addChat(chatInfo);
    }

    private CharSequence buildWarningText(String msg) {
        // 使用replaceIconTags将[ic_chat_warn]标签替换成图标
        return ChatSpanUtils.replaceIconTags(context, "[ic_chat_warn] " + msg);
    }

}
