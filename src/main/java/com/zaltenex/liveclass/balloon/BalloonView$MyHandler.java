/*
 * Runs on the main looper and turns delayed message codes into view actions. Code 3 hides the
 * count tip, and codes 21 to 24 drop one to four balloons respectively.
 */
package com.zaltenex.liveclass.balloon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class BalloonView$MyHandler extends Handler {
    private WeakReference<BalloonView> viewRef;

    public BalloonView$MyHandler(BalloonView view) {
        super(Looper.getMainLooper());
        this.viewRef = new WeakReference<BalloonView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The view is held weakly, and messages arriving after it has been collected are ignored.
        BalloonView view = this.viewRef.get();
        if(view != null) {
            if(msg.what == 3) {
                view.hideTips();
            } else if(msg.what == 21) {
                view.dropBalloons(1);
            } else if(msg.what == 22) {
                view.dropBalloons(2);
            } else if(msg.what == 23) {
                view.dropBalloons(3);
            } else if(msg.what == 24) {
                view.dropBalloons(4);
            }
        }

    }
}
