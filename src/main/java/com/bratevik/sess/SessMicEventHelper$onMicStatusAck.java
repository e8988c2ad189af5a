/*
 * Turns a status-ack payload into a new SessMicEvent$ETSessMicStatusAck by unmarshall and hands it
 * to the session referenced by the owner, decoding before dispatch so fields are set.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicStatusAck;

public class SessMicEventHelper$onMicStatusAck implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicStatusAck(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicStatusAck etSessMicStatusAck = new SessMicEvent$ETSessMicStatusAck();
        etSessMicStatusAck.unmarshall(data);
        owner.mSess.sendEvent(etSessMicStatusAck);
    }
}
