/*
 * Event with no list refresh that reads one trailing int into first.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicOverMutiMicLimit extends SessMicEvent$ETSessMic {
    public int first = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.first = popInt();
    }
}
