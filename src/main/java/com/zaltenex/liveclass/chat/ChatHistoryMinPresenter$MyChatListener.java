/*
 * Turns chat service callbacks into rows in the chat history of a ChatHistoryMinPresenter.
 * Received messages are passed on as they are, while limit changes and send results become warning
 * lines through showFormattedWarning. Each callback gets the presenter as its target argument, and
 * the limit checks read chatService from that presenter.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.service.chat.UserChatInfo;

class ChatHistoryMinPresenter$MyChatListener extends WeakChatListener<ChatHistoryMinPresenter> {

    @Override
    public void onSendTextResult(ChatHistoryMinPresenter target, int limitCode) {
        showAccessLimit(target, limitCode);
    }

    @Override
    public void onReceiveText(ChatHistoryMinPresenter target, UserChatInfo chatInfo) {
        target.showChatInfo(chatInfo);
    }

    @Override
    public void onTextLenLimitChanged(ChatHistoryMinPresenter target, int lenLimit) {
        showLengthLimit(target, lenLimit);
    }

    @Override
    public void onTextTimeLimitChanged(ChatHistoryMinPresenter target, int timeLimit) {
        showTimeLimit(target, timeLimit);
    }

    @Override
    public void onChatEnabledChanged(ChatHistoryMinPresenter target, boolean allowed) {
        showLimitState(target, allowed);
    }

    @Override
    public void onVoiceTextEnabledChanged(ChatHistoryMinPresenter target, boolean allowed) {
        showSelfLimitState(target, allowed);
    }

    /**
     * A time limit is announced only while chat and voice text are both enabled and the limit is
     * above zero, so a limit of 0 adds no line. The limit fills the format argument of
     * lc_chat_time_limited.
     */
    public void showTimeLimit(ChatHistoryMinPresenter target, int timeLimit) {
        if (target.chatService.isChatEnabled()
                && target.chatService.isVoiceTextEnabled()
                && timeLimit > 0) {
            target.showFormattedWarning(R.string.lc_chat_time_limited, timeLimit);
        }
    }

    /**
     * Uses the same conditions as showTimeLimit, applied to the text length limit, which fills the
     * lc_chat_len_limited format.
     */
    public void showLengthLimit(ChatHistoryMinPresenter target, int lenLimit) {
        if (target.chatService.isChatEnabled()
                && target.chatService.isVoiceTextEnabled()
                && lenLimit > 0) {
            target.showFormattedWarning(R.string.lc_chat_len_limited, lenLimit);
        }
    }

    public void showLimitState(ChatHistoryMinPresenter target, boolean allowed) {
        // allowed：允许/不允许发言，true允许 false不允许
        int resId = allowed ? R.string.lc_chat_not_limited : R.string.lc_chat_limited;
        target.showFormattedWarning(resId);
    }

    public void showSelfLimitState(ChatHistoryMinPresenter target, boolean allowed) {
        // allowed：允许/不允许发言，true允许 false不允许
        int resId = allowed ? R.string.lc_chat_not_limited_me : R.string.lc_chat_limited_me;
        target.showFormattedWarning(resId);
    }

    /**
     * Maps a send result to a warning: code 8 gives lc_chat_access_time_limited, code 12 gives
     * lc_chat_filter_limited, and any other code, for example 0 or 4, adds no line.
     */
    public void showAccessLimit(ChatHistoryMinPresenter target, int errCode) {
        if (errCode == 8) {
            target.showFormattedWarning(R.string.lc_chat_access_time_limited);
        } else if (errCode == 12) {
            target.showFormattedWarning(R.string.lc_chat_filter_limited);
        }
    }
}
