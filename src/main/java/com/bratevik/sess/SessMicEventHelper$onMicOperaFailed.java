/*
 * Bound to MIC_OPERA_FAILED, it unmarshalls the incoming bytes into a fresh
 * SessMicEvent$ETSessMicOperaFailed and passes the populated event to the owning helper's session
 * via sendEvent.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicOperaFailed;

public class SessMicEventHelper$onMicOperaFailed implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicOperaFailed(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicOperaFailed etSessMicOperaFailed = new SessMicEvent$ETSessMicOperaFailed();
        etSessMicOperaFailed.unmarshall(data);
        owner.mSess.sendEvent(etSessMicOperaFailed);
    }
}
