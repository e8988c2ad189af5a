package com.zaltenex.liveclass;

import com.zaltenex.service.chat.ChatListener;
import com.zaltenex.service.chat.UserChatInfo;

/**
 * The class's own chat listener: it logs the chat state changes and send results (the panels show
 * them to the user).
 */
class LiveClass$2 implements ChatListener {
  final LiveClass liveClass;

  LiveClass$2(LiveClass liveClass) {
    this.liveClass = liveClass;
  }

  @Override public void onReceiveText(UserChatInfo chatInfo) {
  }

  @Override public void onChatEnabledChanged(boolean enabled) {
    CLog.info("LC:LiveClass", "chat enabled: " + enabled);
  }

  @Override public void onVoiceTextEnabledChanged(boolean enabled) {
    CLog.info("LC:LiveClass", "my chat enabled: " + enabled);
  }

  @Override public void onTextTimeLimitChanged(int seconds) {
    CLog.info("LC:LiveClass", "chat time limit: " + seconds);
  }

  @Override public void onTextLenLimitChanged(int length) {
    CLog.info("LC:LiveClass", "chat length limit: " + length);
  }

  @Override public void onSendTextResult(int error) {
    if (error != 0) {
      CLog.warn("LC:LiveClass", "send text fail: " + error);
    }
  }
}
