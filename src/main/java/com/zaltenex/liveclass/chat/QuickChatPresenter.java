/*
 * Keeps the phrases for the quick chat panel: a fixed default set read from
 * R.array.lc_chat_declare, and a recent list built from incoming chats. start registers a listener
 * with ChatService whose received chats go through onChatReceived, and stop removes and clears it.
 * Sending and limit queries go straight to ChatService.
 */
package com.zaltenex.liveclass.chat;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.service.chat.ChatService;
import com.zaltenex.service.chat.UserChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides data to the view
 */
public class QuickChatPresenter implements QuickChatContract$Presenter {

    private QuickChatContract$View view;
    private ChatService chatService;
    private WeakChatListener listener = new QuickChatPresenter$MyChatListener().setTarget(this);
    private String[] defaultChats;
    private List<String> recentChats = new ArrayList<>();

    public QuickChatPresenter(QuickChatContract$View view, Context context, ChatService chatService) {
        this.view = view;
        this.view.setPresenter(this);
        this.chatService = chatService;
        defaultChats = context.getResources().getStringArray(R.array.lc_chat_declare);
    }

    @Override
    public void start() {
        chatService.addListener(listener);
    }

    /**
     * A qualifying chat enters the list only if its trimmed text is non-empty, matches no default
     * phrase and is not already listed. It is then inserted at the front and the view is
     * refreshed. Example: receiving "ok" then "hi" gives [hi, ok], and a second "ok" changes
     * nothing.
     */
    public void onChatReceived(UserChatInfo chatInfo) {
        String role = chatInfo.getRole();
        // 只收录角色为"25"的消息到最近列表
        if ("25".equals(role)) {
            String text = chatInfo.getText().trim();
            if (!TextUtils.isEmpty(text)) {

                // 过滤默认语句
                for (String defChat : defaultChats) {
                    if (text.equals(defChat)) {
                        return;
                    }
                }

                // 是否重复
                boolean sameOne = false;
                for (String chat : recentChats) {
                    if (chat.equals(text)) {
                        sameOne = true;
                        break;
                    }
                }

                if (!sameOne) {
                    recentChats.add(0, text);
                    view.refreshRecent();
                }
            }
        }
    }
    
    @Override
    public void stop() {
        chatService.removeListener(listener);
        listener.clear();
    }

    @Override
    public List<String> getDefaultChats() {
        // Arrays.asList returns a fixed-size list backed by defaultChats.
        return Arrays.asList(defaultChats);
    }

    @Override
    public List<String> getRecentChats() {
        // Returns the live list itself, so callers see later insertions.
        return recentChats;
    }

    @Override
    public int getTimeLimit() {
        return chatService.getTimeLimitSeconds();
    }

    @Override
    public int getLengthLimit() {
        return chatService.getTextLenLimit();
    }

    @Override
    public int checkMessage(String edit) {
        return chatService.sendText(edit);
    }

    public boolean isShown() {
        return view.isShown();
    }

    public void showView() {
        view.show();
    }

    public void hideView() {
        view.hide();
    }
}
