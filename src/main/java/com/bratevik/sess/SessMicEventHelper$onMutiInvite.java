/*
 * Bound to MIC_MUTI_INVITE, it unmarshalls the incoming bytes into a fresh
 * SessMicEvent$ETSessMicMutiInvite and passes the filled event to the session held by the owning
 * SessMicEventHelper.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicMutiInvite;

public class SessMicEventHelper$onMutiInvite implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMutiInvite(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicMutiInvite etSessMicMutiInvite = new SessMicEvent$ETSessMicMutiInvite();
        etSessMicMutiInvite.unmarshall(data);
        owner.mSess.sendEvent(etSessMicMutiInvite);
    }
}
