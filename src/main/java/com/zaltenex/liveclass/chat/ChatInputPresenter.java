/*
 * Reads chat limits from ChatService and sends text through it for the chat input view. It
 * registers no listener, and start and stop have empty bodies. showLimitTip builds the tip text
 * that the view displays.
 */
package com.zaltenex.liveclass.chat;

import android.content.Context;

import com.zaltenex.liveclass.R;
import com.zaltenex.service.chat.ChatService;

/**
 * 聊天输入Presenter
 */
public class ChatInputPresenter implements ChatInputContract$Presenter {

    private Context context;
    private ChatInputContract$View view;
    private ChatService chatService;

    public ChatInputPresenter(ChatInputContract$View view, Context context, ChatService chatService) {
        this.view = view;
        this.view.setPresenter(this);
        this.context = context;
        this.chatService = chatService;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public int getTimeLimit() {
        return chatService.getTimeLimitSeconds();
    }

    @Override
    public int getLengthLimit() {
        return chatService.getTextLenLimit();
    }

    /**
     * Sends the text through chatService.sendText and returns its result code unchanged.
     */
    @Override
    public int checkMessage(String edit) {
        return chatService.sendText(edit);
    }

    public boolean isInputShown() {
        return view.isShown();
    }

    /**
     * Joins the positive limits into one message, time first, with a newline between them.
     * Example: time 10 and length 0 give only the time line, both positive give two lines, and
     * neither gives an empty message under the empty title.
     */
    public void showLimitTip() {
        String title = "";
        StringBuilder messageBuilder = new StringBuilder();
        int timeLimit = chatService.getTimeLimitSeconds();
        if (timeLimit > 0) {
            messageBuilder.append(context.getString(R.string.lc_chat_time_limited, timeLimit));
        }
        int lenLimit = chatService.getTextLenLimit();
        if (lenLimit > 0) {
            if (messageBuilder.length() > 0) {
                messageBuilder.append("\n");
            }
            messageBuilder.append(context.getString(R.string.lc_chat_len_limited, lenLimit));
        }
        view.showTip(title, messageBuilder.toString());
    }

    public void hideInput() {
        view.hide();
    }
}
