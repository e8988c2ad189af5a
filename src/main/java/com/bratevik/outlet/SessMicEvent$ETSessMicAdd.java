/*
 * Mic-add event: forces a micList refresh during the base parse, then reads one trailing uid.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicAdd extends SessMicEvent$ETSessMic {
    public int uid = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
    }
}
