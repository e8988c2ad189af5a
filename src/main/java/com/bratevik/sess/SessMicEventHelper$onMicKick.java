/*
 * Registered under MIC_KICKOFF, it decodes the payload into a new SessMicEvent$ETSessMicKick and
 * forwards it to owner.mSess, so the session receives it already populated.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicKick;

public class SessMicEventHelper$onMicKick implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicKick(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicKick etSessMicKick = new SessMicEvent$ETSessMicKick();
        etSessMicKick.unmarshall(data);
        owner.mSess.sendEvent(etSessMicKick);
    }
}
