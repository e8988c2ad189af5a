/*
 * Notify event with no fields of its own; it only forces a micList refresh.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicNotify extends SessMicEvent$ETSessMic {
    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
    }
}
