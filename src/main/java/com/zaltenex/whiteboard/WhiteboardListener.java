/*
 * Callbacks for login results, whiteboard open and close, edit permission changes, text editing,
 * frame changes and audio; WhiteboardService calls them on every registered listener.
 */
package com.zaltenex.whiteboard;

/**
 * 白板事件回调接口
 * 可用WhiteboardListenerImpl实现全部事件的默认实现
 */
public interface WhiteboardListener {
    void onLoginFailed(int reason);
    void onWhiteboardClose(int subSid, int reqUid);
    void onEnableEditChanged(long flags);
    void onLoginSuccess(String tcId);
    void onEditText(String pbId, int fontSize, String text);
    void onFrameCountChanged(int count);
    void onFrameAdded(String frameId);
    void onWhiteboardOpen();
    void onFrameUpdate(String frameId);
    void onGoFrame(String frameId);
    void onAudioPlay();
    void onAudioStop();
}
