/*
 * Decodes a batch mic-add payload into a new SessMicEvent$ETSessMicAddBatch and forwards it to
 * owner.mSess.sendEvent; unmarshall runs first so the event is populated when dispatched.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicAddBatch;

public class SessMicEventHelper$onMicAddBatch implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicAddBatch(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicAddBatch etSessMicAdd = new SessMicEvent$ETSessMicAddBatch();
        etSessMicAdd.unmarshall(data);
        owner.mSess.sendEvent(etSessMicAdd);
    }
}
