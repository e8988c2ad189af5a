package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakChatListener;

/**
 * Mode and mute changes both re-read chat state from the service, so the boolean arguments are not
 * used.
 */
class ActionBarPresenter$MyChatListener extends WeakChatListener {
    ActionBarPresenter$MyChatListener() {
    }

    public void onModeChanged(ActionBarPresenter target, boolean free) {
        target.refreshChatState();
    }

    @Override
    public void onMuteChanged(Object target, boolean mute) {
        onMuteChanged((ActionBarPresenter) target, mute);
    }

    public void onMuteChanged(ActionBarPresenter target, boolean mute) {
        target.refreshChatState();
    }

    @Override
    public void onModeChanged(Object target, boolean free) {
        onModeChanged((ActionBarPresenter) target, free);
    }
}
