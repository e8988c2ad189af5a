/*
 * Decodes the payload into a new SessMicEvent$ETSessMicNotify with unmarshall and forwards it to
 * owner.mSess.sendEvent, following the same decode-then-dispatch steps as its sibling handlers.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicNotify;

public class SessMicEventHelper$onMicNotify implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicNotify(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {

        SessMicEvent$ETSessMicNotify et = new SessMicEvent$ETSessMicNotify();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);
    }

}
