/*
 * MutiInvite event: refreshes mutiMicList, not micList, during the base parse, then reads one uid.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicMutiInvite extends SessMicEvent$ETSessMic {
    public int uid = 0;

    @Override
    public boolean isMutiMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
    }
}
