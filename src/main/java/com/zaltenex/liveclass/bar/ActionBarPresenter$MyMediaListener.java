/*
 * Passes each audio volume report to the presenter, which shows it only when the uid is the
 * current user's.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakMediaListener;

class ActionBarPresenter$MyMediaListener extends WeakMediaListener<ActionBarPresenter> {
    ActionBarPresenter$MyMediaListener() {
    }

    @Override
    public void onAudioVolume(ActionBarPresenter target, int uid, int volume) {
        target.onUserStateChanged(uid, volume);
    }
}
