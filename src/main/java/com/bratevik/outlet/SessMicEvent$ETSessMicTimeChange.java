/*
 * TimeChange event with no list refresh; reads new_time before uid, after the base fields.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicTimeChange extends SessMicEvent$ETSessMic {
    public int new_time = 0;
    public int uid = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.new_time = popInt();
        this.uid = popInt();
    }
}
