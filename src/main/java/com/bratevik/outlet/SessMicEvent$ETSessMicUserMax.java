/*
 * Event that reads only the base mic fields, with no list refresh.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicUserMax extends SessMicEvent$ETSessMic {
    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
    }
}
