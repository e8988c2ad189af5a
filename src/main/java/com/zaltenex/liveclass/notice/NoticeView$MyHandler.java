/*
 * Main-thread handler that turns the notice view's HIDE message into a refresh, which advances to
 * the next notice. It holds the view weakly and ignores the message once the view has been
 * collected.
 */
package com.zaltenex.liveclass.notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class NoticeView$MyHandler extends Handler {
    private WeakReference<NoticeView> viewRef;

    public NoticeView$MyHandler(NoticeView view) {
        super(Looper.getMainLooper());
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case NoticeView.HIDE:
                NoticeView view = viewRef.get();
                if (view != null) {
                    view.refresh();
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
