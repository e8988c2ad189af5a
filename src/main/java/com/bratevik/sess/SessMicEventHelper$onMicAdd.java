/*
 * Turns the raw bytes of a mic-add notification into a new SessMicEvent$ETSessMicAdd via
 * unmarshall, then hands it to the owning helper's session through sendEvent.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicAdd;

public class SessMicEventHelper$onMicAdd implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicAdd(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicAdd etSessMicAdd = new SessMicEvent$ETSessMicAdd();
        etSessMicAdd.unmarshall(data);
        owner.mSess.sendEvent(etSessMicAdd);
    }
}
