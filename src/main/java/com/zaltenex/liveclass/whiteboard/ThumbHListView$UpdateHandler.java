/*
 * Drives periodic thumbnail refresh. While started, it posts message 0x400 with a 500 ms delay,
 * and each delivery calls refreshVisibleThumbs on the view and schedules the next message. The
 * view is held weakly, so the loop ends by itself once the view is collected.
 */
package com.zaltenex.liveclass.whiteboard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

class ThumbHListView$UpdateHandler extends Handler {
    private WeakReference<ThumbHListView> viewRef;
    private boolean stopped = false;

    public ThumbHListView$UpdateHandler(ThumbHListView view) {
        this.viewRef = new WeakReference<>(view);
    }

    private void scheduleNext() {
        sendEmptyMessageDelayed(0x400, 500);
    }

    public void start() {
        // Any queued message is removed first, so calling start twice never leaves two loops
        // running.
        stop();
        scheduleNext();
        stopped = false;
    }

    public void stop() {
        Log.d("LC:THLV", "stop");
        stopped = true;
        removeMessages(0x400);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Checking stopped means that after stop no further refresh runs and nothing is
        // rescheduled.
        if (msg.what == 0x400 && !stopped) {
            ThumbHListView view = viewRef.get();
            if (null != view) {
                view.refreshVisibleThumbs();
                scheduleNext();
            }
        }
    }
}
