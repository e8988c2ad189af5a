/*
 * Shows the chat guide over the activity's root view when the first chat text arrives, if Setting
 * allows it. The setting is read once, on that first text, and the guide appears at most once per
 * listener.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakChatListener;
import com.zaltenex.liveclass.widget.GuideWindow;
import com.zaltenex.service.chat.UserChatInfo;

class LiveClassActivity$MyChatListener extends WeakChatListener<LiveClassActivity> {

    int lastGuideState = -1;
    
    @Override
    public void onReceiveText(LiveClassActivity t, UserChatInfo user) {
        if (lastGuideState < 0) {
            lastGuideState = Setting.shouldShowChatGuide(t) ? 1 : 0;
        }

        if (lastGuideState > 0) {
           lastGuideState = 0;
           GuideWindow.show(t, t.rootView, R.layout.lc_chat_guide);
        }
    }
}
