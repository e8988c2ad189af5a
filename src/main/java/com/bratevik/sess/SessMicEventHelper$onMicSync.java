/*
 * Bound to MIC_SYNC, the first entry put into the helper's table, it decodes the payload into a
 * new SessMicEvent$ETSessMicSync and forwards it to owner.mSess.
 */
package com.bratevik.sess;

import com.bratevik.outlet.SessMicEvent$ETSessMicSync;

public class SessMicEventHelper$onMicSync implements ISessMicEventHandler {

    final SessMicEventHelper owner;

    public SessMicEventHelper$onMicSync(SessMicEventHelper sessMicEventHelper) {
        owner = sessMicEventHelper;
    }

    public void onMicEvent(byte[] data, SessMicEventHelper helper) {
        SessMicEvent$ETSessMicSync etSessMicSync = new SessMicEvent$ETSessMicSync();
        etSessMicSync.unmarshall(data);
        owner.mSess.sendEvent(etSessMicSync);
    }
}
