package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakCourseListener;

/**
 * Opening or closing the discussion shows or hides the chat buttons.
 */
class ActionBarPresenter$MyCourseListener extends WeakCourseListener<ActionBarPresenter> {
    ActionBarPresenter$MyCourseListener() {
    }

    @Override
    public void onDiscussOpenChanged(ActionBarPresenter target, boolean open) {
        target.setChatButtonsVisible(open);
    }
}
