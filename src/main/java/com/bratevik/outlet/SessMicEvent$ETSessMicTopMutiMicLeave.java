/*
 * Event that refreshes mutiMicList during the base parse, then reads one trailing int into first.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicTopMutiMicLeave extends SessMicEvent$ETSessMic {
    public int first = 0;

    @Override
    public boolean isMutiMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.first = popInt();
    }
}
