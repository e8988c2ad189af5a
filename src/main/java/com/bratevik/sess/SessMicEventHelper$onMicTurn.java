/*
 * Decodes a turn payload into a new SessMicEvent$ETSessMicTurn and delivers it to
 * owner.mSess.sendEvent; the owner reference is fixed at construction and never reassigned.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicTurn;

public class SessMicEventHelper$onMicTurn implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicTurn(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicTurn etSessMicTurn = new SessMicEvent$ETSessMicTurn();
        etSessMicTurn.unmarshall(data);
        owner.mSess.sendEvent(etSessMicTurn);
    }
}
