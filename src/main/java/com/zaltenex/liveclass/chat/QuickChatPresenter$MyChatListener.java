/*
 * Passes each chat the service receives to QuickChatPresenter.onChatReceived for the recent list.
 */
package com.zaltenex.liveclass.chat;

import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.service.chat.UserChatInfo;

class QuickChatPresenter$MyChatListener extends WeakChatListener<QuickChatPresenter> {

    @Override
    public void onReceiveText(QuickChatPresenter target, UserChatInfo chatInfo) {
        target.onChatReceived(chatInfo);
    }
}
