package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakMediaListener;

class ActionBarPresenter$MyMediaListener extends WeakMediaListener<ActionBarPresenter> {
    ActionBarPresenter$MyMediaListener() {
    }

    @Override
    public void onSizeChanged(ActionBarPresenter target, int uid, int size) {
        target.onUserStateChanged(uid, size);
    }
}
