/*
 * DoubleTime event with no list refresh; reads admin_uid, uid and time from the packet in that
 * order.
 */
package com.bratevik.outlet;

public class SessMicEvent$ETSessMicDoubleTime extends SessMicEvent$ETSessMic {
    public int admin_uid = 0;
    public int uid = 0;
    public int time = 0;

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.admin_uid = popInt();
        this.uid = popInt();
        this.time = popInt();
    }
}
