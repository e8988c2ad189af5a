/*
 * Turn event: refreshes micList during the base parse, then reads uid followed by time.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicTurn extends SessMicEvent$ETSessMic {
    public int uid = 0;
    public int time = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
        this.time = popInt();
    }
}
