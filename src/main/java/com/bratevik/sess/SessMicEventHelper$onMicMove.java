/*
 * Decodes a move payload into a fresh SessMicEvent$ETSessMicMove and forwards it to
 * owner.mSess.sendEvent; the session is read from the owner at each call, not cached.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicMove;

public class SessMicEventHelper$onMicMove implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicMove(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicMove etSessMicMove = new SessMicEvent$ETSessMicMove();
        etSessMicMove.unmarshall(data);
        owner.mSess.sendEvent(etSessMicMove);
    }
}
