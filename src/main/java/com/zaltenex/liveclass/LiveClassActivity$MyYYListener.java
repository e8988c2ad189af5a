package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakYYListener;

class LiveClassActivity$MyYYListener extends WeakYYListener<LiveClassActivity> {
    
    @Override
    public void onTextReceived(LiveClassActivity t, int status, String message, boolean ickable) {
        t.handleJoinError(status, message, ickable);
    }

    @Override
    public void onTimeChanged(LiveClassActivity t, long pos) {
        // pos is passed on as the new course id.
        t.showReplacedDialog(pos);
    }

    @Override
    public void onStreamEvent(LiveClassActivity t, boolean event, int code, int subcode, String message) {
        // Failures are ignored while a join is pending. Successful events do nothing.
        if (!t.joinPending) {
            boolean ok = event;
            if (!ok) {
                t.showJoinFailedDialog(code, subcode, message);
            }
        }
    }
    
    @Override
    public void onStreamStatus(LiveClassActivity t, boolean ok, int res, String desc) {
        // The report is sent for both outcomes. Only failures reach showKickedOrError.
        StateReporter.reportServices("HQ_CLASS_JOIN_CHANNEL", ok, res, desc);
        if (!ok) {
            t.showKickedOrError(res, desc);
        }
    }
}
