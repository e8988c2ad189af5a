/*
 * Serves MIC_TIME_CHANGE: the raw bytes become a new SessMicEvent$ETSessMicTimeChange through
 * unmarshall, and the event is then sent to the session of the owning helper.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicTimeChange;

public class SessMicEventHelper$onMicTimeChange implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicTimeChange(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicTimeChange et = new SessMicEvent$ETSessMicTimeChange();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);

    }
}
