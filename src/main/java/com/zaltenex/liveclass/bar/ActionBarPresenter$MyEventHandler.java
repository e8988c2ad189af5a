/*
 * Dispatches the presenter's delayed messages: what 100 refreshes the undo and redo buttons, 101
 * announces a whiteboard auth change, and any other value is ignored.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakEventHandler;

class ActionBarPresenter$MyEventHandler extends WeakEventHandler<ActionBarPresenter> {
    ActionBarPresenter$MyEventHandler() {
    }

    @Override
    public void onMessage(ActionBarPresenter target, int what) {
        switch(what) {
            case 100:
                target.updateUndoRedoState();
                break;
            case 101:
                target.onTeacherWhiteboardAuth();
        }

    }
}
