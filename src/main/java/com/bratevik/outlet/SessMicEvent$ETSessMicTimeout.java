/*
 * Timeout event with no list refresh; reads one trailing uid.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicTimeout extends SessMicEvent$ETSessMic {
    public int uid = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.uid = popInt();
    }
}
