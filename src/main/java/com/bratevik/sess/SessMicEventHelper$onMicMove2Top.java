/*
 * Bound to MIC_MOVE2TOP in the helper's table, it unmarshalls the payload into a new
 * SessMicEvent$ETSessMicMove2top and delivers that event to the owning helper's session.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicMove2top;

public class SessMicEventHelper$onMicMove2Top implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicMove2Top(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicMove2top etSessMicMove2top = new SessMicEvent$ETSessMicMove2top();
        etSessMicMove2top.unmarshall(data);
        owner.mSess.sendEvent(etSessMicMove2top);
    }
}
