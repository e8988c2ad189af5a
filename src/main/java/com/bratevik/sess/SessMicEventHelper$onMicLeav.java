/*
 * Registered under MIC_LEAVE, it turns the raw bytes into a new SessMicEvent$ETSessMicLeave
 * through unmarshall and forwards the result to the session of its owner.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicLeave;

public class SessMicEventHelper$onMicLeav implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicLeav(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicLeave etSessMicLeave = new SessMicEvent$ETSessMicLeave();
        etSessMicLeave.unmarshall(data);
        owner.mSess.sendEvent(etSessMicLeave);
    }
}
