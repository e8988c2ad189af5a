package com.zaltenex.service.chat;

/**
 * Events of the channel chat (ChatService).
 */
public interface ChatListener {

    void onReceiveText(UserChatInfo chatInfo);

    /**
     * Chat allowed for everybody in the channel.
     */
    void onChatEnabledChanged(boolean enabled);

    /**
     * Chat allowed for this user.
     */
    void onVoiceTextEnabledChanged(boolean enabled);

    /**
     * Seconds between two messages, 0 when unlimited.
     */
    void onTextTimeLimitChanged(int seconds);

    /**
     * Longest message, 0 when unlimited.
     */
    void onTextLenLimitChanged(int length);

    void onSendTextResult(int error);
}
