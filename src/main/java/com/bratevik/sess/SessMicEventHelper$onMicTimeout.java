/*
 * Registered under MIC_TIMEOUT, it creates a SessMicEvent$ETSessMicTimeout, fills it from the byte
 * array with unmarshall, and forwards it through the owner's session with sendEvent.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicTimeout;

public class SessMicEventHelper$onMicTimeout implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicTimeout(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicTimeout etSessMicTimeout = new SessMicEvent$ETSessMicTimeout();
        etSessMicTimeout.unmarshall(data);
        owner.mSess.sendEvent(etSessMicTimeout);
    }
}
