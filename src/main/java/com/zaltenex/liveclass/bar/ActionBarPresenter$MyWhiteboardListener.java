/*
 * Maps whiteboard service events to presenter work. Auth changes, frame switches and frame updates
 * refresh the toolbar auth or the undo and redo state, text edits open the view's text input, and
 * a whiteboard login deletes tlight 7. Some of this work is deferred through the presenter's
 * eventHandler as messages 100 and 101, each delayed by 10 ms.
 */
package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakWhiteboardListener;

class ActionBarPresenter$MyWhiteboardListener extends WeakWhiteboardListener {
    ActionBarPresenter$MyWhiteboardListener() {
    }

    public void onLoginSuccess(ActionBarPresenter target, String tcId) {
        target.clearWhiteboardTlight();
    }

    @Override
    public void onLoginSuccess(Object target, String tcId) {
        onLoginSuccess((ActionBarPresenter) target, tcId);
    }

    public void onEnableEditChanged(ActionBarPresenter target, long flags) {
        target.updateWhiteboardAuth("");
        // The pending 101 is removed before posting, so rapid changes yield one announcement
        // 10 ms after the last change.
        target.eventHandler.removeMessages(101);
        target.eventHandler.sendEmptyMessageDelayed(101, 10);
    }

    @Override
    public void onEnableEditChanged(Object target, long flags) {
        onEnableEditChanged((ActionBarPresenter) target, flags);
    }

    public void onGoFrame(ActionBarPresenter target, String frameId) {
        // Uses the frame id from the event rather than the whiteboard's current frame.
        target.updateWhiteboardAuth(frameId);
        // Unlike 101, pending 100 messages are not removed first, so each frame switch posts its
        // own undo and redo refresh.
        target.eventHandler.sendEmptyMessageDelayed(100, 10);
    }

    @Override
    public void onGoFrame(Object target, String frameId) {
        onGoFrame((ActionBarPresenter) target, frameId);
    }

    public void onEditText(ActionBarPresenter target, String frameId, int style, String text) {
        target.view.showTextInput(frameId, style, text);
    }

    @Override
    public void onEditText(Object target, String frameId, int style, String text) {
        onEditText((ActionBarPresenter) target, frameId, style, text);
    }

    public void onFrameUpdate(ActionBarPresenter target, String frameId) {
        target.updateUndoRedoState();
    }

    @Override
    public void onFrameUpdate(Object target, String frameId) {
        onFrameUpdate((ActionBarPresenter) target, frameId);
    }
}
