package com.zaltenex.liveclass.bar;

import com.zaltenex.liveclass.common.WeakWhiteboardListener;

class ActionBarPresenter$MyWhiteboardListener extends WeakWhiteboardListener {
    ActionBarPresenter$MyWhiteboardListener() {
    }

    public void onWhiteboardClosed(ActionBarPresenter target, String url) {
        // Dropping tlight 7 is subject to clearWhiteboardTlight's suite and live-started guards.
        target.clearWhiteboardTlight();
    }

    @Override
    public void onUrlChanged(Object target, String url) {
        onWhiteboardClosed((ActionBarPresenter) target, url);
    }

    public void onWhiteboardPageChanged(ActionBarPresenter target, long url) {
        target.updateWhiteboardAuth("");
        // The pending 101 is removed before posting, so rapid page changes yield one announcement
        // 10 ms after the last change.
        target.eventHandler.removeMessages(101);
        target.eventHandler.sendEmptyMessageDelayed(101, 10);
    }

    @Override
    public void onTimeChanged(Object target, long url) {
        onWhiteboardPageChanged((ActionBarPresenter) target, url);
    }

    public void onWhiteboardFrameSelected(ActionBarPresenter target, String frameId) {
        target.updateWhiteboardAuth(frameId);
        // Message 100 is not de-duplicated, so each selection queues its own undo and redo
        // refresh.
        target.eventHandler.sendEmptyMessageDelayed(100, 10);
    }

    @Override
    public void onNameChanged(Object target, String frameId) {
        onWhiteboardFrameSelected((ActionBarPresenter) target, frameId);
    }

    public void onWhiteboardTextUpdated(ActionBarPresenter target, String frameId, int style, String text) {
        target.view.showTextInput(frameId, style, text);
    }

    @Override
    public void onDataReceived(Object target, String frameId, int style, String text) {
        onWhiteboardTextUpdated((ActionBarPresenter) target, frameId, style, text);
    }

    public void onWhiteboardUndoChanged(ActionBarPresenter target, String flags) {
        target.updateUndoRedoState();
    }

    @Override
    public void onTextChanged(Object target, String flags) {
        onWhiteboardUndoChanged((ActionBarPresenter) target, flags);
    }
}
