/*
 * Fills a new SessMicEvent$ETSessMicMute from the raw byte array and sends it on to the session
 * held by the owning SessMicEventHelper, one event object per message.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicMute;

public class SessMicEventHelper$onMicMute implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicMute(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicMute etSessMicMute = new SessMicEvent$ETSessMicMute();
        etSessMicMute.unmarshall(data);
        owner.mSess.sendEvent(etSessMicMute);
    }
}
