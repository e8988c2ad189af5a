/*
 * Serves MIC_OVER_MIC_USER_MAX by decoding the payload into a new SessMicEvent$ETSessMicUserMax
 * and forwarding it to the owner's session through sendEvent, one object per message.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicUserMax;

public class SessMicEventHelper$onOverMicUserMax implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onOverMicUserMax(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicUserMax etSessMicUserMax = new SessMicEvent$ETSessMicUserMax();
        etSessMicUserMax.unmarshall(data);
        owner.mSess.sendEvent(etSessMicUserMax);
    }
}
