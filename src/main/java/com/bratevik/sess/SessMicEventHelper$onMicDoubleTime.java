/*
 * Registered under MIC_DOUBLETIME, it decodes the payload into a new
 * SessMicEvent$ETSessMicDoubleTime and forwards it through owner.mSess.sendEvent, creating one
 * event object per incoming message.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicDoubleTime;

public class SessMicEventHelper$onMicDoubleTime implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicDoubleTime(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicDoubleTime etSessMicDoubTime = new SessMicEvent$ETSessMicDoubleTime();
        etSessMicDoubTime.unmarshall(data);
        owner.mSess.sendEvent(etSessMicDoubTime);
    }
}
