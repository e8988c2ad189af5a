/*
 * Every callback has an empty body, so a subclass overrides only the events it needs.
 * WhiteboardService notifies each registered listener of every event, so a subclass that overrides
 * only onGoFrame still receives all the others and ignores them.
 */
package com.zaltenex.whiteboard;

/**
 * 白板事件回调默认实现
 */

public class WhiteboardListenerImpl implements WhiteboardListener{
    @Override
    public void onLoginFailed(int reason) {

    }

    @Override
    public void onWhiteboardClose(int subSid, int reqUid) {

    }

    @Override
    public void onEnableEditChanged(long flags) {

    }

    @Override
    public void onLoginSuccess(String tcId) {

    }

    @Override
    public void onEditText(String pbId, int fontSize, String text) {

    }

    @Override
    public void onFrameCountChanged(int count) {

    }

    @Override
    public void onFrameAdded(String frameId) {

    }

    @Override
    public void onWhiteboardOpen() {

    }

    @Override
    public void onFrameUpdate(String frameId) {

    }

    @Override
    public void onGoFrame(String frameId) {

    }

    @Override
    public void onAudioPlay() {

    }

    @Override
    public void onAudioStop() {

    }
}
