/*
 * Handles the disable entry of the helper's dispatch table: a fresh SessMicEvent$ETSessMicDisable
 * is filled from the byte array by unmarshall, then sent to the owner's session.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicDisable;

public class SessMicEventHelper$onMicDisable implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicDisable(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicDisable etSessMicDisable = new SessMicEvent$ETSessMicDisable();
        etSessMicDisable.unmarshall(data);

        owner.mSess.sendEvent(etSessMicDisable);
    }
}
