/*
 * Runs on the main looper and routes the two UI messages of ChatHistoryMinView: AUTO_HIDE goes to
 * autoHideTick and CHAT_UPD goes to showPanel. The handler passes itself so the view can
 * reschedule.
 */
package com.zaltenex.liveclass.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler, 负责刷新聊天行和自动隐藏
 */
class ChatHistoryMinView$ChatHandler extends Handler {

    static final int AUTO_HIDE = 102;
    static final int CHAT_UPD = 101;

    /**
     * Held weakly, so queued messages do not keep the fragment alive; once it is collected, they
     * are dropped.
     */
    private WeakReference<ChatHistoryMinView> viewRef;

    public ChatHistoryMinView$ChatHandler(ChatHistoryMinView view) {
        super(Looper.getMainLooper());
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        ChatHistoryMinView view = viewRef.get();
        if (view == null) {
            return;
        }

        switch (msg.what) {
            case AUTO_HIDE:
                view.autoHideTick(this);
                break;
            case CHAT_UPD:
                view.showPanel(this);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
