/*
 * Clear event: forces a micList refresh, then reads the trailing admin value.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicClear extends SessMicEvent$ETSessMic {
    public int admin = 0;

    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin = popInt();
    }
}
