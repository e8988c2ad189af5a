/*
 * Builds a SessMicEvent$ETSessMicChange from the raw payload with unmarshall and passes it to the
 * session of the owning SessMicEventHelper, which is looked up on every call.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicChange;

public class SessMicEventHelper$onMicChange implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicChange(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicChange etSessMicChange = new SessMicEvent$ETSessMicChange();
        etSessMicChange.unmarshall(data);
        owner.mSess.sendEvent(etSessMicChange);
    }
}
