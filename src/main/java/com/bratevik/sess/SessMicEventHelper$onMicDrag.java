/*
 * Unmarshalls a drag payload into a fresh SessMicEvent$ETSessMicDrag and sends it to the session
 * held by the owning helper, so each message yields a separate event object.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicDrag;

public class SessMicEventHelper$onMicDrag implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicDrag(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicDrag etSessMicDrag = new SessMicEvent$ETSessMicDrag();
        etSessMicDrag.unmarshall(data);
        owner.mSess.sendEvent(etSessMicDrag);
    }
}
