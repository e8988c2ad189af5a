/*
 * Registered under MIC_REPLY_MUTI_INVITE, it decodes the incoming byte array into a new
 * SessMicEvent$ETSessMicReplyMutiInvi with unmarshall and forwards that event to the owning
 * helper's session.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicReplyMutiInvi;

public class SessMicEventHelper$onReMutiInvite implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onReMutiInvite(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicReplyMutiInvi etSessMicReplyMutiInvi = new SessMicEvent$ETSessMicReplyMutiInvi();
        etSessMicReplyMutiInvi.unmarshall(data);
        owner.mSess.sendEvent(etSessMicReplyMutiInvi);

    }
}
