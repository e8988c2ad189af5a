/*
 * Handles messages sent through the activity's handler: 102, posted five seconds after
 * showTitleView, hides the title bar unless its user list is showing.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakEventHandler;

class LiveClassActivity$EventHandler extends WeakEventHandler<LiveClassActivity> {
    @Override
    public void onMessage(LiveClassActivity t, int what) {
        switch (what) {
            case 102: // 自动隐藏标题栏
                t.hideTitleView(false);
                break;
        }
    }
}
