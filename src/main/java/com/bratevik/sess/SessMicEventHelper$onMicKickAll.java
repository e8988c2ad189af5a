/*
 * Serves the MIC_CLEAR type: the payload is unmarshalled into a new SessMicEvent$ETSessMicKickAll,
 * which is then passed to the owning helper's session via sendEvent.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicKickAll;

public class SessMicEventHelper$onMicKickAll implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicKickAll(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicKickAll et = new SessMicEvent$ETSessMicKickAll();
        et.unmarshall(data);
        owner.mSess.sendEvent(et);

    }
}
