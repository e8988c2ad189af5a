/*
 * Serves MIC_PUSH_TO_MUTI_MIC: the payload is unmarshalled into a fresh
 * SessMicEvent$ETSessMicPush2MutiMic, and the populated event is then handed to
 * owner.mSess.sendEvent.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicPush2MutiMic;

public class SessMicEventHelper$onPush2MutiMic implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onPush2MutiMic(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicPush2MutiMic et = new SessMicEvent$ETSessMicPush2MutiMic();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);

    }
}
