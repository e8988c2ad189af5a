/*
 * Bound to MIC_TOP_MUTI_MIC_LEAVE, it turns the raw payload into a new
 * SessMicEvent$ETSessMicTopMutiMicLeave and sends it to the session referenced by the owner.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicTopMutiMicLeave;

public class SessMicEventHelper$onTopMutiMicLeave implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onTopMutiMicLeave(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicTopMutiMicLeave et = new SessMicEvent$ETSessMicTopMutiMicLeave();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);

    }
}
