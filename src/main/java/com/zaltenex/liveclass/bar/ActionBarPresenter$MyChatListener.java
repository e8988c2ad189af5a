package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakChatListener;

/**
 * Chat-enabled and voice-text-enabled changes both re-read chat state from the service, so the
 * boolean arguments are not used.
 */
class ActionBarPresenter$MyChatListener extends WeakChatListener {
    ActionBarPresenter$MyChatListener() {
    }

    public void onChatEnabledChanged(ActionBarPresenter target, boolean enabled) {
        target.refreshChatState();
    }

    @Override
    public void onVoiceTextEnabledChanged(Object target, boolean enabled) {
        onVoiceTextEnabledChanged((ActionBarPresenter) target, enabled);
    }

    public void onVoiceTextEnabledChanged(ActionBarPresenter target, boolean enabled) {
        target.refreshChatState();
    }

    @Override
    public void onChatEnabledChanged(Object target, boolean enabled) {
        onChatEnabledChanged((ActionBarPresenter) target, enabled);
    }
}
