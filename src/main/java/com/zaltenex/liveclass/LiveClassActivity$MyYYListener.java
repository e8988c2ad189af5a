/*
 * Passes login, channel-join, kick-off and channel-move events from the YY service to the
 * activity, which shows dialogs and finishes or moves on.
 */
package com.zaltenex.liveclass;

import com.zaltenex.liveclass.common.WeakYYListener;

class LiveClassActivity$MyYYListener extends WeakYYListener<LiveClassActivity> {
    
    @Override
    public void onKickOff(LiveClassActivity t, int code, String reason, boolean canUseReservedCtx) {
        t.handleKickOff(code, reason, canUseReservedCtx);
    }

    @Override
    public void onTuoRen(LiveClassActivity t, long sid) {
        // The sub channel the user was pulled into.
        t.showReplacedDialog(sid);
    }

    @Override
    public void onLoginResult(LiveClassActivity t, boolean event, int code, int subcode, String message) {
        // A failed login shows a dialog only while joinPending is false; onCreate resets it to
        // false.
        if (!t.joinPending) {
            boolean ok = event;
            if (!ok) {
                t.showJoinFailedDialog(code, subcode, message);
            }
        }
    }
    
    @Override
    public void onChannelJoinResult(LiveClassActivity t, boolean ok, int res, String desc) {
        // Every join result is reported, whether it succeeded or not, before a failure dialog is
        // shown.
        StateReporter.reportServices("HQ_CLASS_JOIN_CHANNEL", ok, res, desc);
        if (!ok) {
            t.showKickedOrError(res, desc);
        }
    }
}
