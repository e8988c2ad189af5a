/*
 * Move event: refreshes micList during the base parse, then reads uid followed by the is_down
 * boolean.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicMove extends SessMicEvent$ETSessMic {
    public int uid = 0;
    public Boolean is_down = false;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
        this.is_down = popBool();
    }
}
