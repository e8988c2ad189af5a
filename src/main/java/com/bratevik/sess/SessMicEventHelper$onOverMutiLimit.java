/*
 * Bound to MIC_OVER_MUTI_MIC_LIMIT, it fills a new SessMicEvent$ETSessMicOverMutiMicLimit from the
 * raw bytes and sends it to the session of the owning helper.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicOverMutiMicLimit;

public class SessMicEventHelper$onOverMutiLimit implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onOverMutiLimit(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicOverMutiMicLimit et = new SessMicEvent$ETSessMicOverMutiMicLimit();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);

    }
}
