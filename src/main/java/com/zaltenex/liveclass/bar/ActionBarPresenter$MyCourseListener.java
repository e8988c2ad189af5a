package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakCourseListener;

/**
 * A course mode change switches whiteboard availability in the view.
 */
class ActionBarPresenter$MyCourseListener extends WeakCourseListener<ActionBarPresenter> {
    ActionBarPresenter$MyCourseListener() {
    }

    @Override
    public void onModeChanged(ActionBarPresenter target, boolean whiteboardEnabled) {
        target.setWhiteboardEnabled(whiteboardEnabled);
    }
}
